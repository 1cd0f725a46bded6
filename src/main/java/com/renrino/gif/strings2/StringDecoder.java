package com.renrino.gif.strings2;

/** The strings given here are kept as they are: nothing is decoded. */
final class StringDecoder {
  /**
   * Returns its argument itself, so null gives null.
   */
  static String decode(String text) {
    return text;
  }
}
