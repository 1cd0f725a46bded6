package com.renrino.gif;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.SoundPool;

import com.renrino.gifpbe.R;

import listen5.tech.gif.Util;

final class PreviewFrameCallback
  implements Camera.PreviewCallback
{
  final CameraPortraitPreview preview;
  
  PreviewFrameCallback(CameraPortraitPreview paramCameraPreview)
  {
    preview = paramCameraPreview;
  }
  
  @Override
  public final synchronized void onPreviewFrame(byte[] paramArrayOfByte, Camera paramCamera)
  {
    // Frames arriving sooner than captureInterval after the last capture are skipped.
    long l = System.currentTimeMillis();
    if ((preview.previewCallbackEnabled) && (l - preview.lastCaptureTime >= preview.captureInterval))
    {
      if (preview.captureCount < preview.maxFrameCount)
      {
        try
        {
          Camera.Size previewSize = paramCamera.getParameters().getPreviewSize();
          // One ARGB int per pixel: a 640x480 preview needs 307200 ints.
          int[] arrayOfInt = new int[previewSize.width * previewSize.height];
          Util.decodePreview(arrayOfInt, paramArrayOfByte, previewSize.width, previewSize.height);
          Bitmap frameBitmap = Bitmap.createBitmap(arrayOfInt, previewSize.width, previewSize.height, Bitmap.Config.ARGB_8888);
          // The front camera frame is rotated the other way because its image is mirrored relative
          // to the back camera.
          int i = preview.cameraFacing == CameraFacing.FrontCamera ? -90 : 90;
          Bitmap rotatedBitmap = CameraPortraitPreview.scaleAndRotate(frameBitmap, i);
          preview.capturedBitmaps.add(rotatedBitmap);
          // The source bitmap is freed right away; only the rotated copy is kept.
          frameBitmap.recycle();
          preview.captureCount += 1;
          preview.resizeProgress(preview.captureCount);
          // In manual mode each press captures one frame and then pauses.
          if (!preview.autoMode)
          {
            preview.stopPreviewCallback();
            preview.captureButton.setImageResource(R.drawable.button_camera);
          }
        }
        catch (Exception localException)
        {
          // Any decode or memory failure ends the whole capture rather than skipping one frame.
          preview.finishCapture();
          localException.printStackTrace();
        }
      }
      else
      {
        // Reached once the frame limit is hit: plays the shutter sound once it has loaded and
        // ends capture.
        SoundPool localSoundPool = new SoundPool(1, 5, 0);
        localSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
        {
          @Override
          public void onLoadComplete(SoundPool paramSoundPool, int paramInt1, int paramInt2)
          {
            paramSoundPool.play(paramInt1, 1.0F, 1.0F, 0, 0, 1.0F);
          }
        });
        localSoundPool.load(preview, R.raw.camera_click, 0);
        preview.finishCapture();
      }
      // Updated even after a failure, so the next attempt waits a full interval.
      preview.lastCaptureTime = l;
    }
  }
}
