package com.belvovio.viewer.internal.c.a.ps.internal.psd2;

import com.belvovio.viewer.internal.thirdparty.imaging.ps.StreamContainer;

/**
 * Alignment of PSD blocks to four bytes.
 */
public final class PaddingUtils {
  private PaddingUtils() {
  }

  /**
   * The value rounded up to a multiple of four, e.g. 141 gives 144.
   */
  public static int alignIntToFour(int value) {
    return (value + 3) & ~3;
  }

  /**
   * Writes zeros until the bytes written since start are a multiple of four.
   */
  public static void padStreamToFour(StreamContainer stream, long start) {
    int written = (int) (stream.getPosition() - start);
    stream.write(new byte[alignIntToFour(written) - written]);
  }
}
