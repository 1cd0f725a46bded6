/*
 * Keeps the bound Twitter account in the private twitter_account preferences: save writes the
 * token and secret that getAccessToken rebuilds, and the name that getName returns.
 */
package com.renrino.account;

import android.content.Context;
import android.content.SharedPreferences;

import twitter4j.auth.AccessToken;

/** The bound Twitter account, kept in the preferences. */
public final class TwitterAccount {
  final SharedPreferences prefs;

  public TwitterAccount(Context context) {
    prefs = context.getSharedPreferences("twitter_account", Context.MODE_PRIVATE);
  }

  /** The stored token, or null when no account is bound. */
  public AccessToken getAccessToken() {
    String token = prefs.getString("token", null);
    // Only the stored token decides whether an account is bound; the secret is passed on as
    // stored.
    return token == null ? null : new AccessToken(token, prefs.getString("secret", null));
  }

  public String getName() {
    return prefs.getString("name", null);
  }

  public void save(AccessToken token, String name, String imageUrl, String id) {
    // commit writes before returning, so a getAccessToken right after sees the new token.
    prefs.edit().putString("token", token.getToken()).putString("secret", token.getTokenSecret())
        .putString("name", name).putString("image_url", imageUrl).putString("id", id).commit();
  }
}
