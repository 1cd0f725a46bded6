package listen5.tech.util;

/** Holds the screen that was resumed last, for code that has no context of its own. */
public final class ContextHolder {
  private static Object context;

  public static Object get() {
    return context;
  }

  static void set(Object paramContext) {
    context = paramContext;
  }
}
