package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords.PointRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords.WmfRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.streams.DataStream;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;

public class PointRecordReader
  extends RecordReader
{
  @Override
  public boolean tryRead(WmfRecord[] records, DataStream stream)
  {
    PointRecord record = new PointRecord(records[0]);
    com.belvovio.viewer.internal.core.api.graphics.common.streams.BinaryStreamReader reader = new com.belvovio.viewer.internal.core.api.graphics.common.streams.BinaryStreamReader(stream);
    record.setType(reader.readInt16());
    record.setLength(reader.readInt16());
    records[0] = record;
    return true;
  }
}
