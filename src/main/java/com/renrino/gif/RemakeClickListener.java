/*
 * Sets GlobalData.pendingCameraReset, then opens CameraPortraitPreview and finishes this
 * ViewWorkActivity, so back from the camera does not return to it.
 */
package com.renrino.gif;

import android.content.Intent;
import android.view.View;

import com.renrino.data.GlobalData;

final class RemakeClickListener
  implements View.OnClickListener
{
  final ViewWorkActivity activity;

  RemakeClickListener(ViewWorkActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    GlobalData.pendingCameraReset = true;
    activity.startActivity(new Intent(activity, CameraPortraitPreview.class));
    activity.finish();
  }
}
