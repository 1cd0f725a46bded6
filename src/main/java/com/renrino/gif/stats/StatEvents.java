package com.renrino.gif.stats;

/** Event ids for the analytics service. */
public final class StatEvents {
  /**
   * These values are what the service records; renaming one splits its counts.
   */
  public static final String shareWeibo = "share_weibo";
  public static final String shareFacebook = "share_facebook";
}
