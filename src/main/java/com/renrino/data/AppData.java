package com.renrino.data;

/**
 * Static state shared across screens; it lasts only as long as the process.
 */
public final class AppData {
  /** Milliseconds between frames, as chosen on the frame screen. */
  public static int frameDelay;
  /** The GIF on the screen that is showing one. */
  public static String currentWorkPath = "";
  public static boolean worksChanged;

  public static void setCurrentGif(String path) {
    currentWorkPath = path;
  }
}
