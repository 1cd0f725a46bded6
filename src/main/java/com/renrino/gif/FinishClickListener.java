/*
 * Forwards each click to finishCapture on the CameraPortraitPreview given at construction.
 */
package com.renrino.gif;

import android.view.View;

final class FinishClickListener
  implements View.OnClickListener
{
  final CameraPortraitPreview preview;

  FinishClickListener(CameraPortraitPreview preview)
  {
    this.preview = preview;
  }

  @Override
  public final void onClick(View view)
  {
    preview.finishCapture();
  }
}
