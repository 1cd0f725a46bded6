package com.renrino.gif;

/** Which camera the capture screen is using. */
public enum CameraFacing {
  /**
   * Only these two directions exist; CameraUtils finds each by its CameraInfo facing.
   */
  FrontCamera, BackCamera
}
