/*
 * Keeps one process-wide instance, built on the first getInstance call from the application
 * context; later calls ignore their argument, and synchronization keeps concurrent first calls
 * from building two.
 */
package com.renrino.account;

import android.content.Context;

/** The one account helper of the app. */
public final class AccountHelper {
  private static AccountHelper instance;
  final Context context;

  private AccountHelper(Context context) {
    this.context = context;
  }

  public static synchronized AccountHelper getInstance(Context context) {
    if (instance == null) {
      instance = new AccountHelper(context.getApplicationContext());
    }
    return instance;
  }
}
