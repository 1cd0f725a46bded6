/*
 * Records each resumed activity as ContextHolder's current context.
 */
package listen5.tech.util;

import android.app.Activity;

public final class ActivityMonitor {
  public static void onActivityResumed(Activity activity) {
    ContextHolder.set(activity);
  }
}
