package com.renrino.data;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/** What the capture and photo screens hand on to the frame screen. */
public final class GlobalData {
  /**
   * Every frame needs at least the first frame's size, because writeGif reads each one at that
   * size.
   */
  public static List<Bitmap> frames = new ArrayList<Bitmap>();
  /** Milliseconds between frames, as last saved. */
  public static int gifDelay;
  public static boolean pendingCameraReset;
  public static boolean albumChanged;
}
