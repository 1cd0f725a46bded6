package com.renrino.gif;

import android.content.DialogInterface;

final class DeleteConfirmListener
  implements DialogInterface.OnClickListener
{
  final DeleteClickListener listener;

  DeleteConfirmListener(DeleteClickListener paramDeleteClickListener)
  {
    listener = paramDeleteClickListener;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    listener.activity.deleteWork();
  }
}
