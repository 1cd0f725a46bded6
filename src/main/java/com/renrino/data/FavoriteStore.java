package com.renrino.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

import listen5.tech.net.NetRequest;
import listen5.tech.util.ContextHolder;
import listen5.tech.util.LogUtil;

/** The online GIFs known to be favourites: kept on the device once the server has said so. */
public final class FavoriteStore {
  static SharedPreferences prefs() {
    return ContextHolder.get().getSharedPreferences("favorites", Context.MODE_PRIVATE);
  }

  public static boolean contains(String gifId) {
    // Only a yes from the server is ever stored, so false can still mean never checked.
    return prefs().getBoolean(gifId, false);
  }

  /** Asks the server; a yes is stored. A failed request counts as no. */
  public static boolean check(String gifId, NetRequest request) {
    try {
      // Only the exact body "yes" counts; anything else, even with a trailing newline, is a no.
      boolean favorite = "yes".equals(new String(request.get("favorite/" + gifId), "UTF-8"));
      if (favorite) {
        // A no is never written, so nothing here clears a stored favourite.
        prefs().edit().putBoolean(gifId, true).commit();
      }
      return favorite;
    } catch (IOException e) {
      LogUtil.log(e);
      return false;
    }
  }
}
