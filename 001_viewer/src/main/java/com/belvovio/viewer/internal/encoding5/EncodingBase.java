package com.belvovio.viewer.internal.encoding5;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Turns bytes into text with a character set.
 */
public class EncodingBase {
  private final Charset charset;

  private EncodingBase(Charset charset) {
    this.charset = charset;
  }

  /**
   * The default encoding, UTF-8.
   */
  public static EncodingBase getEncoding() {
    return new EncodingBase(StandardCharsets.UTF_8);
  }

  public String getString(byte[] bytes, int offset, int count) {
    return new String(bytes, offset, count, charset);
  }
}
