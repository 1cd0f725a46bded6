package com.renrino.gif.model;

/** A GIF of the online gallery: its id and the server paths of the GIF and of its thumbnail. */
public final class PicItem {
  public final String id;
  public final String picPath;
  public final String thumbPath;

  /**
   * All fields are final; an item never changes once it is made.
   */
  public PicItem(String id, String picPath, String thumbPath) {
    this.id = id;
    this.picPath = picPath;
    this.thumbPath = thumbPath;
  }
}
