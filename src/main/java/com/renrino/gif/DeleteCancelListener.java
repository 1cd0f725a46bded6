package com.renrino.gif;

import android.content.DialogInterface;

final class DeleteCancelListener
  implements DialogInterface.OnClickListener
{
  final DeleteClickListener listener;

  DeleteCancelListener(DeleteClickListener paramDeleteClickListener)
  {
    listener = paramDeleteClickListener;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    listener.activity.deleteDialog.dismiss();
  }
}
