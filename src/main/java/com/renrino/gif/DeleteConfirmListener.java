/*
 * Calls deleteWork on the activity of the DeleteClickListener it was built with, whichever dialog
 * button it is set on.
 */
package com.renrino.gif;

import android.content.DialogInterface;

final class DeleteConfirmListener
  implements DialogInterface.OnClickListener
{
  final DeleteClickListener listener;

  DeleteConfirmListener(DeleteClickListener listener)
  {
    this.listener = listener;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    listener.activity.deleteWork();
  }
}
