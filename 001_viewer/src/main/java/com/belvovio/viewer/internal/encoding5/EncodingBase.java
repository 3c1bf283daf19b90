package com.belvovio.viewer.internal.encoding5;

import com.belvovio.viewer.internal.encoding6.Encoding3;

import java.nio.charset.StandardCharsets;

/**
 * The name the XMP readers give {@link Encoding3}; their default encoding is UTF-8.
 */
public class EncodingBase extends Encoding3 {
  private EncodingBase() {
    super(StandardCharsets.UTF_8);
  }

  public static EncodingBase getEncoding() {
    return new EncodingBase();
  }
}
