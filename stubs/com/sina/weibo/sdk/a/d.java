/*
 * Stand-in for the Weibo SDK's sign-in listener.
 */
package com.sina.weibo.sdk.a;

import android.os.Bundle;

import com.sina.weibo.sdk.b.c;

public interface d {
  /** The user cancelled. */
  void a();

  /** Signed in: access_token and expires_in. */
  void a(Bundle values);

  void a(c exception);
}
