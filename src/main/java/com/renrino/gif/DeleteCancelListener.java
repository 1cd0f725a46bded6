/*
 * Dismisses the delete dialog held by the activity of the DeleteClickListener it was built with,
 * deleting nothing.
 */
package com.renrino.gif;

import android.content.DialogInterface;

final class DeleteCancelListener
  implements DialogInterface.OnClickListener
{
  final DeleteClickListener listener;

  DeleteCancelListener(DeleteClickListener listener)
  {
    this.listener = listener;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    listener.activity.deleteDialog.dismiss();
  }
}
