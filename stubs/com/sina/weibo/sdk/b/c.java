/*
 * Stand-in for the Weibo SDK's exception.
 */
package com.sina.weibo.sdk.b;

public class c extends RuntimeException {
  public c(String message) {
    super(message);
  }
}
