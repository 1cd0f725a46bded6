/*
 * Stand-in for the Weibo SDK's access token: a token string and the time it expires at.
 */
package com.sina.weibo.sdk.auth;

public final class Oauth2AccessToken {
  final String token;
  final long expiresTime;

  /** expiresIn: seconds from now, as Weibo's sign-in gives it. */
  public Oauth2AccessToken(String token, String expiresIn) {
    this.token = token;
    expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
  }

  /** Whether the token is there and not expired. */
  public boolean isSessionValid() {
    return token != null && token.length() > 0 && expiresTime > System.currentTimeMillis();
  }

  public String getToken() {
    return token;
  }

  /** When the token expires, in milliseconds since the epoch. */
  public long getExpiresTime() {
    return expiresTime;
  }
}
