package com.renrino.gif;

import android.view.View;

final class ShareWeiboClickListener
  implements View.OnClickListener
{
  final WorkActivity activity;

  ShareWeiboClickListener(WorkActivity paramWorkActivity)
  {
    activity = paramWorkActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    activity.snsName = "sina_weibo";
    WorkActivity.openShareScreen(activity);
  }
}
