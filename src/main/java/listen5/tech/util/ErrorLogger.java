/*
 * Logs an exception at error level with its stack trace.
 */
package listen5.tech.util;

import android.util.Log;

public final class ErrorLogger {
  public static void log(Exception exception) {
    Log.e("ErrorLogger", exception.toString(), exception);
  }
}
