package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords.SeekPastRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords.WmfRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.streams.DataStream;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;

public class SeekPastRecordReader
  extends RecordReader
{
  @Override
  public boolean tryRead(WmfRecord[] records, DataStream stream)
  {
    records[0] = new SeekPastRecord(records[0]);
    // The record size is in 16-bit words; skip the bytes after the 6-byte header.
    stream.seek(((records[0].getPosition() & 0xFFFFFFFFL) * 2L & 0xFFFFFFFFL) - 6L & 0xFFFFFFFFL, 1);
    return true;
  }
}
