/*
 * Stores a bound Facebook account's token, name, picture URL, id and expiry in the private
 * facebook_account preferences, in one edit committed before save returns.
 */
package com.renrino.account;

import android.content.Context;

/** The bound Facebook account, kept in the preferences. */
public final class FacebookAccount {
  final Context context;

  public FacebookAccount(Context context) {
    this.context = context;
  }

  public void save(String token, String name, String pictureUrl, String id, long expires) {
    context.getSharedPreferences("facebook_account", Context.MODE_PRIVATE).edit().putString("token", token)
        .putString("name", name).putString("picture_url", pictureUrl).putString("id", id)
        .putLong("expires", expires).commit();
  }
}
