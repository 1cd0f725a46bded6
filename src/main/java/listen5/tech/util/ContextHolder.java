package listen5.tech.util;

import android.content.Context;

/** Holds the screen that was resumed last, for code that has no context of its own. */
public final class ContextHolder {
  private static Context context;

  /**
   * null before any screen has resumed. Nothing clears it, so it may be a finished screen.
   */
  public static Context get() {
    return context;
  }

  static void set(Context context) {
    ContextHolder.context = context;
  }
}
