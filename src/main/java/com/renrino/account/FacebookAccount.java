package com.renrino.account;

import android.content.Context;

/** The bound Facebook account, kept in the preferences. */
public final class FacebookAccount {
  final Context context;

  public FacebookAccount(Context paramContext) {
    context = paramContext;
  }

  public void save(String paramToken, String paramName, String paramPictureUrl, String paramId, long paramExpires) {
    context.getSharedPreferences("facebook_account", Context.MODE_PRIVATE).edit().putString("token", paramToken)
        .putString("name", paramName).putString("picture_url", paramPictureUrl).putString("id", paramId)
        .putLong("expires", paramExpires).commit();
  }
}
