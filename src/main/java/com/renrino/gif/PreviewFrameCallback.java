/*
 * Collects GIF frames from the camera preview. While capturing is enabled, it accepts at most one
 * frame per captureInterval milliseconds, then decodes and rotates that frame and appends it to
 * the preview's frame list. Once maxFrameCount frames are held, it plays a shutter sound and ends
 * the capture. Outside auto mode, each start yields a single frame before the callback pauses
 * itself.
 */
package com.renrino.gif;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.SoundPool;

import com.renrino.gifpbe.R;

import listen5.tech.gif.Util;

final class PreviewFrameCallback
  implements Camera.PreviewCallback
{
  final CameraPortraitPreview preview;
  
  PreviewFrameCallback(CameraPortraitPreview preview)
  {
    this.preview = preview;
  }
  
  /**
   * Synchronized on this callback, so two frames are never processed at the same time.
   */
  @Override
  public final synchronized void onPreviewFrame(byte[] data, Camera camera)
  {
    long now = System.currentTimeMillis();
    // Frames arriving sooner than captureInterval after the last accepted one are dropped. For
    // example, with a 200 ms interval, a frame 150 ms later is ignored.
    if ((preview.previewCallbackEnabled) && (now - preview.lastCaptureTime >= preview.captureInterval))
    {
      if (preview.captureCount < preview.maxFrameCount)
      {
        try
        {
          Camera.Size previewSize = camera.getParameters().getPreviewSize();
          // One int per pixel, allocated for every captured frame; a 640 by 480 preview gives
          // 307200 entries.
          int[] pixels = new int[previewSize.width * previewSize.height];
          Util.decodePreview(pixels, data, previewSize.width, previewSize.height);
          Bitmap frameBitmap = Bitmap.createBitmap(pixels, previewSize.width, previewSize.height, Bitmap.Config.ARGB_8888);
          // Front-camera frames turn by -90 degrees and back-camera frames by 90, the opposite
          // direction.
          int degrees = preview.cameraFacing == CameraFacing.FrontCamera ? -90 : 90;
          Bitmap rotatedBitmap = CameraPortraitPreview.scaleAndRotate(frameBitmap, degrees);
          preview.capturedBitmaps.add(rotatedBitmap);
          // The unrotated source is released only after scaleAndRotate has returned.
          frameBitmap.recycle();
          preview.captureCount += 1;
          preview.resizeProgress(preview.captureCount);
          // In manual mode, each press captures one frame and then pauses the callback.
          if (!preview.autoMode)
          {
            preview.stopPreviewCallback();
            preview.captureButton.setImageResource(R.drawable.button_camera);
          }
        }
        catch (Exception e)
        {
          // Any decode or bitmap failure ends the whole capture, not just this frame.
          preview.finishCapture();
          e.printStackTrace();
        }
      }
      else
      {
        // Reached once the frame limit is hit: plays the shutter sound once it has loaded and
        // ends capture.
        SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 0);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
        {
          @Override
          public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
          {
            soundPool.play(sampleId, 1.0F, 1.0F, 0, 0, 1.0F);
          }
        });
        // load is asynchronous; playback happens in the completion listener above.
        soundPool.load(preview, R.raw.camera_click, 0);
        preview.finishCapture();
      }
      // Updated after a capture and after the limit branch alike, but never while capturing is
      // off.
      preview.lastCaptureTime = now;
    }
  }
}
