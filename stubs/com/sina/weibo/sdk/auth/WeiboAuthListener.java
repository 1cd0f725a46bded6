/*
 * Stand-in for the Weibo SDK's sign-in listener.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {
  /** The user cancelled. */
  void onCancel();

  /** Signed in: access_token and expires_in. */
  void onComplete(Bundle values);

  void onWeiboException(WeiboException exception);
}
