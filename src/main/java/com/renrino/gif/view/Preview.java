/*
 * Draws a camera's preview on this SurfaceView. setCamera or switchCamera attaches a camera and
 * starts its preview at once. surfaceCreated starts it again once the surface exists, and
 * surfaceDestroyed stops it. The view never opens or releases a camera itself; the caller does
 * both.
 */
package com.renrino.gif.view;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import listen5.tech.util.ErrorLogger;

/** Shows the preview of the camera it is given. */
public class Preview extends SurfaceView implements SurfaceHolder.Callback {
  private Camera camera;

  public Preview(Context context) {
    super(context);
    // Registers for surface events, so the preview follows the surface's lifetime.
    getHolder().addCallback(this);
  }

  /** null stops the preview and detaches the camera. */
  public void setCamera(Camera camera) {
    if (this.camera != null) {
      this.camera.stopPreview();
    }
    switchCamera(camera);
  }

  /** The previous camera is already released. */
  public void switchCamera(Camera camera) {
    this.camera = camera;
    if (camera != null) {
      startPreview();
    }
  }

  private void startPreview() {
    try {
      // Errors here are logged, not thrown. If the surface does not exist yet, surfaceCreated
      // starts the preview again later.
      camera.setPreviewDisplay(getHolder());
      camera.startPreview();
    } catch (Exception e) {
      ErrorLogger.log(e);
    }
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    if (camera != null) {
      startPreview();
    }
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    if (camera != null) {
      camera.stopPreview();
    }
  }
}
