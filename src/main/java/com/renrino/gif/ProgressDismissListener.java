/*
 * Finishes the FacebookLoginActivity it was built with whenever the dialog it is set on is
 * dismissed, for any reason.
 */
package com.renrino.gif;

import android.content.DialogInterface;

final class ProgressDismissListener
  implements DialogInterface.OnDismissListener
{
  final FacebookLoginActivity activity;

  ProgressDismissListener(FacebookLoginActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onDismiss(DialogInterface dialog)
  {
    activity.finish();
  }
}
