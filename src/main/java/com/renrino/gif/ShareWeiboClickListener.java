/*
 * Sets sina_weibo as the activity's network, then opens the share screen through
 * WorkActivity.openShareScreen.
 */
package com.renrino.gif;

import android.view.View;

final class ShareWeiboClickListener
  implements View.OnClickListener
{
  final WorkActivity activity;

  ShareWeiboClickListener(WorkActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    activity.snsName = "sina_weibo";
    WorkActivity.openShareScreen(activity);
  }
}
