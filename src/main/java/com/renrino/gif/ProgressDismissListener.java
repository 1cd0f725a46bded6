package com.renrino.gif;

import android.content.DialogInterface;

final class ProgressDismissListener
  implements DialogInterface.OnDismissListener
{
  final FacebookLoginActivity activity;

  ProgressDismissListener(FacebookLoginActivity paramFacebookLoginActivity)
  {
    activity = paramFacebookLoginActivity;
  }

  @Override
  public final void onDismiss(DialogInterface paramDialogInterface)
  {
    activity.finish();
  }
}
