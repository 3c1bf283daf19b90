/*
 * Reads a single nested structure through RectRecordReader, casts it to ColorTableEntry and stores
 * it as the object of a SelectObjectRecord placed in the first array slot. No validation is done,
 * so it returns true unless the read or the cast throws.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords.SelectObjectRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.records4.ColorTableEntry;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.wmf.reader2.RectRecordReader;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;

public class SelectObjectRecordReader
  extends RecordReader
{
  @Override
  public boolean tryRead(BinaryRecord[] records, AsyncStream stream)
  {
    SelectObjectRecord record = new SelectObjectRecord(records[0]);
    com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader reader = new com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader(stream);
    record.setObject((ColorTableEntry)new RectRecordReader().readRecord(reader));
    records[0] = record;
    return true;
  }
}
