/*
 * Handles the reset button of the capture screen. With nothing capturing and no frames kept, it
 * closes the screen. Otherwise it discards all captured frames and returns the controls to their
 * idle state.
 */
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
    // Both conditions must hold for the screen to close; a paused capture that still holds frames
    // is reset instead.
    if ((!preview.previewCallbackEnabled) && (preview.captureCount <= 0)) {
      preview.finish();
    }
    else
    {
      // Drops every frame and restores the idle state.
      preview.capturedBitmaps.clear();
      preview.captureCount = 0;
      // Undoes the flip that CameraToggleListener makes when a capture starts from zero frames.
      preview.viewFlipper.showNext();
      preview.resizeProgress(0);
      preview.stopPreviewCallback();
      preview.mediaButton.setVisibility(View.VISIBLE);
      preview.captureButton.setImageResource(R.drawable.button_camera);
    }
  }
}
