/*
 * Static helpers for the android.hardware.Camera API: find a camera id by facing, and set the
 * preview's display orientation.
 */
package com.renrino.gif;

import android.app.Activity;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.view.Surface;

public final class CameraUtils {
  public static int findFrontCamera(int count) {
    return findCamera(count, CameraInfo.CAMERA_FACING_FRONT);
  }

  public static int findBackCamera(int count) {
    return findCamera(count, CameraInfo.CAMERA_FACING_BACK);
  }

  /** The id of the first of count cameras facing that way, -1 if none. */
  private static int findCamera(int count, int facing) {
    CameraInfo info = new CameraInfo();
    for (int i = 0; i < count; i++) {
      Camera.getCameraInfo(i, info);
      if (info.facing == facing) {
        return i;
      }
    }
    return -1;
  }

  /** Turns the preview upright for the display's rotation; the front camera's image is mirrored. */
  public static void applyDisplayOrientation(Activity activity, int cameraId, Camera camera) {
    CameraInfo info = new CameraInfo();
    Camera.getCameraInfo(cameraId, info);
    // Stays 0 for ROTATION_0 or any unmatched value.
    int degrees = 0;
    switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
      case Surface.ROTATION_90: degrees = 90; break;
      case Surface.ROTATION_180: degrees = 180; break;
      case Surface.ROTATION_270: degrees = 270; break;
    }
    int result;
    if (info.facing == CameraInfo.CAMERA_FACING_FRONT) {
      // Front example: sensor orientation 270 at rotation 0 gives 270 % 360 = 270, then 360 - 270
      // = 90, and the outer % 360 keeps 360 itself at 0.
      result = (360 - (info.orientation + degrees) % 360) % 360;
    } else {
      // Back example: sensor orientation 90 at rotation 270 gives (90 - 270 + 360) % 360 = 180;
      // adding 360 keeps the value from going negative.
      result = (info.orientation - degrees + 360) % 360;
    }
    camera.setDisplayOrientation(result);
  }
}
