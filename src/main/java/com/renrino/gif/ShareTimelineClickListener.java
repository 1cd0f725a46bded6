/*
 * Sets facebook as the activity's network, then opens the share screen through
 * WorkActivity.openShareScreen.
 */
package com.renrino.gif;

import android.view.View;

final class ShareTimelineClickListener
  implements View.OnClickListener
{
  final WorkActivity activity;

  ShareTimelineClickListener(WorkActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    activity.snsName = "facebook";
    WorkActivity.openShareScreen(activity);
  }
}
