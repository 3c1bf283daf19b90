package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.api.graphics.errors.ArgumentException2;
import com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords.PlaceableHeader;
import com.belvovio.viewer.internal.core.api.graphics.common.wmfobjects.BoundsRect;
import com.belvovio.viewer.internal.core.api.graphics.common.streams.DataStream;
import com.belvovio.viewer.internal.core.api.graphics.common.objectreaders.BoundsRectReader;

public class PlaceableHeaderReader
{
  public final boolean readHeader(PlaceableHeader[] headers, DataStream stream)
  {
    com.belvovio.viewer.internal.core.api.graphics.common.streams.BinaryStreamReader reader = new com.belvovio.viewer.internal.core.api.graphics.common.streams.BinaryStreamReader(stream);
    long magic = reader.readUInt32();
    // Not a placeable header unless the key matches.
    if ((magic & 0xFFFFFFFFL) != 2596720087L) {
      return false;
    }
    headers[0].setMagic(magic);
    short s = reader.readInt16();
    headers[0].setLength(s);
    BoundsRect bounds = (BoundsRect)new BoundsRectReader().read(reader);
    headers[0].setLink(bounds);
    int i = reader.readUInt16();
    headers[0].setWidth(i);
    i = reader.readInt32();
    if (i != 0) {
      throw new ArgumentException2("MUST be 0x00000000");
    }
    headers[0].setReserved(i);
    s = reader.readInt16();
    headers[0].setStatus(s);
    return true;
  }
}
