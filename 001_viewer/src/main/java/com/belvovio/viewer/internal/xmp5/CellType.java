package com.belvovio.viewer.internal.xmp5;

import com.belvovio.viewer.internal.c.a.ps.internal.array.StringFormatter;

/**
 * XMP packet header, the opening xpacket processing instruction.
 */
public final class CellType implements DisposableIterator {
  private final String packetId;

  public CellType() {
    this(null);
  }

  public CellType(String packetId) {
    this.packetId = packetId;
  }

  /**
   * The processing instruction with a byte order mark as begin and the packet id; a null id is
   * written empty.
   */
  @Override
  public String getXmlValue() {
    return StringFormatter.format("<?{0} begin=\"{1}\" id=\"{2}\" ?>", new Object[]{"xpacket", "\uFEFF", packetId});
  }

  public CellType deepCopy() {
    return new CellType(packetId);
  }
}
