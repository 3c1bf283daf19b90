package com.belvovio.viewer.internal.psd.layer;

import com.belvovio.viewer.internal.c.a.ps.internal.binary.BigEndianBytes;
import com.belvovio.viewer.internal.thirdparty.imaging.ps.StreamContainer;

/**
 * A resource block of a PSD layer: a header of signature, key and length, then the body.
 */
public abstract class ImageResource {
  public abstract int getSignature();

  public abstract int getKey();

  /**
   * Length of the body in bytes.
   */
  public abstract int getLength();

  /**
   * The PSD version that introduced the resource.
   */
  public abstract int getPsdVersion();

  public abstract void save(StreamContainer streamContainer, int psdVersion);

  /**
   * Writes signature, key and length as big-endian 4-byte integers.
   */
  protected void saveResourceHeader(StreamContainer streamContainer) {
    streamContainer.write(BigEndianBytes.intToBytes(getSignature()));
    streamContainer.write(BigEndianBytes.intToBytes(getKey()));
    streamContainer.write(BigEndianBytes.intToBytes(getLength()));
  }
}
