/*
 * Reads a bitmap header, an 18-byte block and then the bitmap bits. The byte count of the bits is
 * derived from header fields and checked against what remains of the record before they are read.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords.DibBitmapRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.wmf.reader2.DibRecordReader;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;

public class DibBitmapRecordReader
  extends RecordReader
{
  @Override
  public boolean tryRead(BinaryRecord[] records, AsyncStream stream)
  {
    DibBitmapRecord record = new DibBitmapRecord(records[0]);
    com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader reader = new com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader(stream);
    // The header comes first because its fields feed the size calculation below.
    record.setHeader(new DibRecordReader().readBitmapHeader(reader));
    record.setKeyBytes(reader.readBytes(18));
    // Each row is padded to a 16-bit boundary.
    long size = ((long)record.getHeader().getYOrigin() * (record.getHeader().getReserved() & 0xFF) + 15L >> 4 << 1) * (long)record.getHeader().getXExtent();
    // Bytes of the record not yet read; the bitmap bits must fit in them.
    long remaining = (record.getPosition() & 0xFFFFFFFFL) * 2L & 0xFFFFFFFFL;
    remaining -= (stream.getPosition() - (record.getEndPosition() & 0xFFFFFFFFL));
    // For YOrigin 10 and Reserved 24, (240+15)>>4<<1 gives 30 bytes per row, times XExtent. A size
    // that is negative, exceeds the bytes left or cannot fit an int is logged and returns false,
    // leaving the caller's array unchanged.
    if ((size < 0L) || (size > remaining) || (size > Integer.MAX_VALUE))
    {
      Diagnostics.logOutput("Invalid bitmap size for WmfDibBitmapRecord");
      return false;
    }
    record.setValueBytes(reader.readBytes((int)size));
    records[0] = record;
    return true;
  }
}
