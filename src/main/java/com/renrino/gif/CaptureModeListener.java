package com.renrino.gif;

import android.hardware.Camera;
import android.widget.CompoundButton;

import com.renrino.gifpbe.R;

/**
 * Handles two kinds of compound button: the flash toggle switches the torch on the open camera,
 * and the capture-mode radios set preview.autoMode.
 */
final class CaptureModeListener
  implements CompoundButton.OnCheckedChangeListener
{
  final CameraPortraitPreview preview;

  CaptureModeListener(CameraPortraitPreview preview)
  {
    this.preview = preview;
  }

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    int id = button.getId();
    if (id == R.id.button_photoflash)
    {
      // With no camera open the toggle changes nothing.
      if (preview.camera != null)
      {
        // The torch keeps the light on while preview frames are captured.
        Camera.Parameters params = preview.camera.getParameters();
        params.setFlashMode(isChecked ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        preview.camera.setParameters(params);
      }
    }
    else if (isChecked)
    {
      // Only the newly checked radio acts, so the paired uncheck event is ignored; any radio but
      // the auto one sets autoMode false.
      preview.autoMode = id == R.id.radio_capture_mode_auto;
    }
  }
}
