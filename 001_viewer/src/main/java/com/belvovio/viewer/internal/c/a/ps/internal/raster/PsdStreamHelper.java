package com.belvovio.viewer.internal.c.a.ps.internal.raster;

import com.belvovio.viewer.internal.c.a.ps.internal.binary.BigEndianBytes;
import com.belvovio.viewer.internal.thirdparty.imaging.ps.StreamContainer;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Writes the string forms of PSD files.
 */
public final class PsdStreamHelper {
  private PsdStreamHelper() {
  }

  /**
   * Size of a Unicode string: a 4-byte character count and two bytes per character.
   */
  public static int getUtf16StringSize(String value) {
    return Integer.BYTES + 2 * value.length();
  }

  /**
   * A 4-byte character count, then the characters in UTF-16 big-endian.
   */
  public static void writeUtf16String(StreamContainer stream, String value) {
    stream.write(BigEndianBytes.intToBytes(value.length()));
    stream.write(value.getBytes(StandardCharsets.UTF_16BE));
  }

  /**
   * Exactly length ASCII bytes: the text cut or padded with zeros.
   */
  public static void writeFixedString(StreamContainer stream, String value, int length) {
    stream.write(Arrays.copyOf(value.getBytes(StandardCharsets.US_ASCII), length));
  }

  /**
   * Same as {@link #writeFixedString}, for signatures and keys such as "8BIM".
   */
  public static void writeSignature(StreamContainer stream, String value, int length) {
    writeFixedString(stream, value, length);
  }

  /**
   * A length byte, then the ASCII characters.
   */
  public static void writePascalString(StreamContainer stream, String value) {
    byte[] bytes = value.getBytes(StandardCharsets.US_ASCII);
    stream.write(new byte[]{(byte) bytes.length});
    stream.write(bytes);
  }
}
