package com.belvovio.viewer.internal.xmp5;

import com.belvovio.viewer.internal.xmp3.XmpHeader;

/**
 * XMP packet header, the opening xpacket processing instruction: {@link XmpHeader} under this
 * model's names.
 */
public final class CellType extends XmpHeader implements DisposableIterator {
  public CellType() {
  }

  public CellType(String packetId) {
    super(packetId);
  }

  public CellType deepCopy() {
    return new CellType(getPacketId());
  }
}
