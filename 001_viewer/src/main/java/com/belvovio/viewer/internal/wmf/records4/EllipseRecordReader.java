/*
 * Reads eight signed 16-bit fields into an EllipseRecord and stores it in the first array slot. No
 * values are checked, so it returns true unless the reader throws.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords.EllipseRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;

public class EllipseRecordReader
  extends RecordReader
{
  @Override
  public boolean tryRead(BinaryRecord[] records, AsyncStream stream)
  {
    EllipseRecord record = new EllipseRecord(records[0]);
    com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader reader = new com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader(stream);
    // The setter order is the stream order; moving any line would shift every later field by two
    // bytes.
    record.setType(reader.readInt16());
    record.setLength(reader.readInt16());
    record.setCount(reader.readInt16());
    record.setOffset(reader.readInt16());
    record.setFlags(reader.readInt16());
    record.setStatus(reader.readInt16());
    record.setChecksum(reader.readInt16());
    record.setExtra(reader.readInt16());
    records[0] = record;
    return true;
  }
}
