package com.belvovio.viewer.internal.psd.resources;

import com.belvovio.viewer.internal.c.a.ps.internal.binary.BigEndianBytes;
import com.belvovio.viewer.internal.c.a.ps.internal.raster.PsdStreamHelper;
import com.belvovio.viewer.internal.thirdparty.imaging.ps.StreamContainer;

/**
 * A key or class ID of a PSD descriptor, such as "warp" or "Top ": written as a 4-byte length
 * and the ASCII characters.
 */
public class ClassIdentifier {
  private final String className;

  public ClassIdentifier(String className) {
    this.className = className;
  }

  public String getClassName() {
    return className;
  }

  public int getSize() {
    return Integer.BYTES + className.length();
  }

  public void writeTo(StreamContainer stream) {
    stream.write(BigEndianBytes.intToBytes(className.length()));
    PsdStreamHelper.writeFixedString(stream, className, className.length());
  }
}
