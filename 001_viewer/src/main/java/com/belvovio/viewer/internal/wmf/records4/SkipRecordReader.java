/*
 * Reads one unsigned 16-bit value as the index of a new BinaryRecord that replaces the one in the
 * first array slot. It always returns true unless the reader throws.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;

public class SkipRecordReader
  extends RecordReader
{
  @Override
  public boolean tryRead(BinaryRecord[] records, AsyncStream stream)
  {
    BinaryRecord record = new BinaryRecord(records[0]);
    com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader reader = new com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader(stream);
    // Only two bytes are consumed; nothing else of the record is read here.
    record.setIndex(reader.readUInt16());
    records[0] = record;
    return true;
  }
}
