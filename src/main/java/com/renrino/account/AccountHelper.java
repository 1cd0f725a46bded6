package com.renrino.account;

import android.content.Context;

/** The one account helper of the app. */
public final class AccountHelper {
  private static AccountHelper instance;
  final Context context;

  private AccountHelper(Context paramContext) {
    context = paramContext;
  }

  public static synchronized AccountHelper getInstance(Context paramContext) {
    if (instance == null) {
      instance = new AccountHelper(paramContext.getApplicationContext());
    }
    return instance;
  }
}
