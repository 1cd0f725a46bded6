/*
 * Sets twitter as the activity's network and calls openShareScreen. If a Twitter access token is
 * stored, it also posts the GIF with the share text at once, through a ShareTask that reports back
 * to the activity.
 */
package com.renrino.gif;

import android.view.View;

import com.renrino.account.TwitterAccount;
import com.renrino.gifpbe.R;

import java.util.Collections;

import listen5.tech.task.TaskExecutor;

final class ShareTwitterClickListener
  implements View.OnClickListener
{
  final WorkActivity activity;

  ShareTwitterClickListener(WorkActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    activity.snsName = "twitter";
    WorkActivity.openShareScreen(activity);
    // With an account stored nothing was opened: the GIF is posted right away.
    if (new TwitterAccount(activity).getAccessToken() != null) {
      // singletonList limits this post to Twitter alone.
      new TaskExecutor().execute(new ShareTask(activity, activity.gifPath, activity.getString(R.string.share_text), Collections.singletonList("twitter"), activity));
    }
  }
}
