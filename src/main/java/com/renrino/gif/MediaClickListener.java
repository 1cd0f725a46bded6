package com.renrino.gif;

import android.content.Intent;
import android.view.View;

final class MediaClickListener
  implements View.OnClickListener
{
  final CameraPortraitPreview preview;

  MediaClickListener(CameraPortraitPreview preview)
  {
    this.preview = preview;
  }

  /**
   * The capture screen is not finished, so it stays underneath the album screen.
   */
  @Override
  public final void onClick(View view)
  {
    // The frames come from the device's photos instead of the camera.
    preview.startActivity(new Intent(preview, GifAlbumActivity.class));
  }
}
