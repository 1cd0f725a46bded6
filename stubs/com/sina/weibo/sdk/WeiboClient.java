/*
 * Stand-in for the Weibo SDK's sign-in and upload calls: Weibo's servers can't be reached from
 * here, so both end in the SDK's exception.
 */
package com.sina.weibo.sdk;

import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

import java.io.File;

public final class WeiboClient {
  static final String UNREACHABLE = "Weibo's servers can't be reached";

  /** Starts the sign-in; the listener hears how it ended. */
  public void authorize(WeiboAuthListener listener) {
    listener.onWeiboException(new WeiboException(UNREACHABLE));
  }

  /** Posts a picture with a text. */
  public void upload(String token, String text, File picture) {
    throw new WeiboException(UNREACHABLE);
  }
}
