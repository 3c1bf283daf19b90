package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;

public class SeekPastRecordReader
  extends RecordReader
{
  @Override
  public boolean tryRead(BinaryRecord[] records, AsyncStream stream)
  {
    records[0] = new BinaryRecord(records[0]);
    // The record size is in 16-bit words; skip the bytes after the 6-byte header.
    stream.seek(((records[0].getPosition() & 0xFFFFFFFFL) * 2L & 0xFFFFFFFFL) - 6L & 0xFFFFFFFFL, 1);
    return true;
  }
}
