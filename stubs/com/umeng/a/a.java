/*
 * Stand-in for the Umeng analytics service: it sends nothing anywhere, only logs each call.
 */
package com.umeng.a;

import android.content.Context;
import android.util.Log;

public final class a {
  static final String TAG = "analytics";

  /** A screen was paused. */
  public static void a(Context context) {
    Log.v(TAG, "pause " + context.getClass().getSimpleName());
  }

  /** A screen was resumed. */
  public static void b(Context context) {
    Log.v(TAG, "resume " + context.getClass().getSimpleName());
  }

  /** An event happened. */
  public static void a(Context context, String eventId) {
    Log.v(TAG, "event " + eventId);
  }
}
