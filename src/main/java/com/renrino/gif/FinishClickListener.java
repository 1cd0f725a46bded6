package com.renrino.gif;

import android.view.View;

final class FinishClickListener
  implements View.OnClickListener
{
  final CameraPortraitPreview preview;

  FinishClickListener(CameraPortraitPreview paramCameraPreview)
  {
    preview = paramCameraPreview;
  }

  @Override
  public final void onClick(View paramView)
  {
    preview.finishCapture();
  }
}
