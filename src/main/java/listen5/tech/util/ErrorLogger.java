package listen5.tech.util;

import android.util.Log;

public final class ErrorLogger {
  public static void log(Exception paramException) {
    Log.e("ErrorLogger", paramException.toString(), paramException);
  }
}
