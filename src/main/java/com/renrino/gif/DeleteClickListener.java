/*
 * Opens a confirmation dialog before a work is deleted. The dialog's confirm and cancel listeners
 * receive this listener, through which they reach the activity.
 */
package com.renrino.gif;

import android.app.AlertDialog;
import android.view.View;

import com.renrino.gifpbe.R;

final class DeleteClickListener
  implements View.OnClickListener
{
  final ViewWorkActivity activity;

  DeleteClickListener(ViewWorkActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    // Each press builds a new dialog and overwrites activity.deleteDialog. Because the dialog is
    // cancelable, back closes it without either button running.
    activity.deleteDialog = 
    		new AlertDialog.Builder(activity).setMessage(R.string.delete_tips).setCancelable(true).setPositiveButton(activity.getString(R.string.queding), new DeleteConfirmListener(this)).setNegativeButton(activity.getString(R.string.quxiao), new DeleteCancelListener(this)).create();
    activity.deleteDialog.show();
  }
}
