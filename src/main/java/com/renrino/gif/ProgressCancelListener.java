package com.renrino.gif;

import android.content.DialogInterface;

final class ProgressCancelListener
  implements DialogInterface.OnCancelListener
{
  final FacebookLoginActivity activity;

  ProgressCancelListener(FacebookLoginActivity paramFacebookLoginActivity)
  {
    activity = paramFacebookLoginActivity;
  }

  @Override
  public final void onCancel(DialogInterface paramDialogInterface)
  {
    activity.finish();
  }
}
