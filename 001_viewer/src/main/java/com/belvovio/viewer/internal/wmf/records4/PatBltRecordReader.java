/*
 * Reads a 32-bit raster operation code and validates it with RasterOperation.tryParse. It then
 * reads four signed 16-bit fields: height, width, top and left, in that stream order. An invalid
 * code is logged and returns false before any of the shorts are read.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.wmfenums.RasterOperation;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;
import com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords.PatBltRecord;

public class PatBltRecordReader
  extends RecordReader
{
  @Override
  public boolean tryRead(BinaryRecord[] records, AsyncStream stream)
  {
    PatBltRecord record = new PatBltRecord(records[0]);
    com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader reader = new com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader(stream);
    long l = reader.readUInt32();
    // tryParse writes its parsed value into this one-slot array and returns whether the code was
    // valid.
    long[] result = new long[1];
    boolean valid = RasterOperation.tryParse(result, l);
    l = result[0];
    if (!valid)
    {
      Diagnostics.writeLog("Invalid RasterOperation value for WmfPatBlt");
      return false;
    }
    record.setRasterOperation(l);
    record.setHeight(reader.readInt16());
    record.setWidth(reader.readInt16());
    record.setTop(reader.readInt16());
    record.setLeft(reader.readInt16());
    records[0] = record;
    return true;
  }
}
