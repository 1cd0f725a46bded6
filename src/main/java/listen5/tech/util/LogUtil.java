/*
 * Writes messages at debug level and exceptions at warning level with their stack traces, all
 * under one tag.
 */
package listen5.tech.util;

import android.util.Log;

public final class LogUtil {
  static final String TAG = "listen5";

  public static void log(String message) {
    Log.d(TAG, message);
  }

  public static void log(Exception exception) {
    Log.w(TAG, exception.toString(), exception);
  }
}
