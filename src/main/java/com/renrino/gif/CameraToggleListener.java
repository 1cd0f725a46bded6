/*
 * Toggles the capture button between recording and paused. Starting turns on the preview-frame
 * callback and swaps the icon to pause; stopping turns the callback off and restores the camera
 * icon.
 */
package com.renrino.gif;

import android.view.View;

import com.renrino.gifpbe.R;

final class CameraToggleListener
  implements View.OnClickListener
{
  final CameraPortraitPreview preview;
  
  CameraToggleListener(CameraPortraitPreview preview)
  {
    this.preview = preview;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (!preview.previewCallbackEnabled)
    {
      CameraPortraitPreview.startPreviewCallback(preview);
      // Only the first start of a fresh capture flips the view and hides the media button.
      // Resuming after a pause with frames kept leaves both alone, and CameraResetListener later
      // flips the view back.
      if (preview.captureCount == 0)
      {
        preview.viewFlipper.showNext();
        // Invisible, not gone, so the button keeps its layout space.
        preview.mediaButton.setVisibility(View.INVISIBLE);
      }
      preview.captureButton.setImageResource(R.drawable.button_pause);
    }
    else
    {
      preview.stopPreviewCallback();
      preview.captureButton.setImageResource(R.drawable.button_camera);
    }
  }
}
