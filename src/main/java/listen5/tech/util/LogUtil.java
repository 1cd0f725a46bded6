package listen5.tech.util;

import android.util.Log;

public final class LogUtil {
  static final String TAG = "listen5";

  public static void log(String paramString) {
    Log.d(TAG, paramString);
  }

  public static void log(Exception paramException) {
    Log.w(TAG, paramException.toString(), paramException);
  }
}
