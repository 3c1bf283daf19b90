/*
 * Turns an int or double into a new array of its bytes, most significant first (ByteBuffer's
 * default order); 258 gives 0, 0, 1, 2.
 */
package com.belvovio.viewer.internal.c.a.ps.internal.binary;

import java.nio.ByteBuffer;

/**
 * Numbers as big-endian bytes.
 */
public final class BigEndianBytes {
  private BigEndianBytes() {
  }

  public static byte[] intToBytes(int value) {
    return ByteBuffer.allocate(Integer.BYTES).putInt(value).array();
  }

  public static byte[] doubleToBytes(double value) {
    return ByteBuffer.allocate(Double.BYTES).putDouble(value).array();
  }
}
