/*
 * Reads a fixed-layout header: a 32-bit key, a short, a rectangle read through RectReader, an
 * unsigned short, a 32-bit reserved value and a final short. Each field is written into the
 * caller-supplied header in the first array slot.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords.PlaceableHeader;
import com.belvovio.viewer.internal.c.a.s.c.records4.BoundsRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.wmf.reader2.RectReader;

public class PlaceableHeaderReader
{
  public final boolean readHeader(PlaceableHeader[] headers, AsyncStream stream)
  {
    com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader reader = new com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader(stream);
    long magic = reader.readUInt32();
    // Not a placeable header unless the key matches.
    if ((magic & 0xFFFFFFFFL) != 2596720087L) {
      return false;
    }
    // headers[0] must already hold an object, since this method fills it rather than creating one.
    headers[0].setMagic(magic);
    short s = reader.readInt16();
    headers[0].setLength(s);
    BoundsRecord bounds = (BoundsRecord)new RectReader().read(reader);
    headers[0].setLink(bounds);
    int i = reader.readUInt16();
    headers[0].setWidth(i);
    i = reader.readInt32();
    // A non-zero reserved value throws ArgumentException2 rather than returning false as a key
    // mismatch does.
    if (i != 0) {
      throw new ArgumentException2("MUST be 0x00000000");
    }
    headers[0].setReserved(i);
    s = reader.readInt16();
    headers[0].setStatus(s);
    return true;
  }
}
