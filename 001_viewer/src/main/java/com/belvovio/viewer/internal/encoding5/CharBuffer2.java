package com.belvovio.viewer.internal.encoding5;

import com.belvovio.viewer.internal.text.encodings.TextBuilder;

/**
 * The name this XMP model gives {@link TextBuilder}: a text buffer with "{0}"-style formats and
 * "\n" line ends.
 */
public class CharBuffer2 extends TextBuilder {
  public CharBuffer2() {
  }

  public CharBuffer2(String value) {
    super(value);
  }
}
