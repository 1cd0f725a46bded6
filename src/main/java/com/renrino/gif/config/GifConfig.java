package com.renrino.gif.config;

/**
 * Static and mutable, so a change applies to all frames made after it.
 */
public final class GifConfig {
  /** The shorter side of a frame, in pixels. */
  public static float frameSize = 200.0F;
}
