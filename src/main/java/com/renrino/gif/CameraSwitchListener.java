/*
 * Forwards each click to the static CameraPortraitPreview.switchCamera for the preview given at
 * construction.
 */
package com.renrino.gif;

import android.view.View;

final class CameraSwitchListener
  implements View.OnClickListener
{
  final CameraPortraitPreview preview;

  CameraSwitchListener(CameraPortraitPreview preview)
  {
    this.preview = preview;
  }

  @Override
  public final void onClick(View view)
  {
    CameraPortraitPreview.switchCamera(preview);
  }
}
