package com.renrino.gif;

import android.view.View;

final class ShareTimelineClickListener
  implements View.OnClickListener
{
  final WorkActivity activity;

  ShareTimelineClickListener(WorkActivity paramWorkActivity)
  {
    activity = paramWorkActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    activity.snsName = "facebook";
    WorkActivity.openShareScreen(activity);
  }
}
