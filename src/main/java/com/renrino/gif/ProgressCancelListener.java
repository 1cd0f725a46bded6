/*
 * Finishes the FacebookLoginActivity it was built with when the dialog it is set on is cancelled.
 */
package com.renrino.gif;

import android.content.DialogInterface;

final class ProgressCancelListener
  implements DialogInterface.OnCancelListener
{
  final FacebookLoginActivity activity;

  ProgressCancelListener(FacebookLoginActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onCancel(DialogInterface dialog)
  {
    activity.finish();
  }
}
