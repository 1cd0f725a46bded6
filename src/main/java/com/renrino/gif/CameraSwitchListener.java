package com.renrino.gif;

import android.view.View;

final class CameraSwitchListener
  implements View.OnClickListener
{
  final CameraPortraitPreview preview;

  CameraSwitchListener(CameraPortraitPreview paramCameraPreview)
  {
    preview = paramCameraPreview;
  }

  @Override
  public final void onClick(View paramView)
  {
    CameraPortraitPreview.switchCamera(preview);
  }
}
