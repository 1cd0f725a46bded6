package com.renrino.gif;

import android.view.View;

import com.renrino.gifpbe.R;

final class CameraResetListener
  implements View.OnClickListener
{
  final CameraPortraitPreview preview;
  
  CameraResetListener(CameraPortraitPreview preview)
  {
    this.preview = preview;
  }
  
  @Override
  public final void onClick(View view)
  {
    // With nothing captured and capture stopped, reset just leaves the screen.
    if ((!preview.previewCallbackEnabled) && (preview.captureCount <= 0)) {
      preview.finish();
    }
    else
    {
      // Drops every frame and restores the idle state; 0 is View.VISIBLE.
      preview.capturedBitmaps.clear();
      preview.captureCount = 0;
      preview.viewFlipper.showNext();
      preview.resizeProgress(0);
      preview.stopPreviewCallback();
      preview.mediaButton.setVisibility(0);
      preview.captureButton.setImageResource(R.drawable.button_camera);
    }
  }
}
