package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords.EllipseRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords.WmfRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.streams.DataStream;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;

public class EllipseRecordReader
  extends RecordReader
{
  @Override
  public boolean tryRead(WmfRecord[] records, DataStream stream)
  {
    EllipseRecord record = new EllipseRecord(records[0]);
    com.belvovio.viewer.internal.core.api.graphics.common.streams.BinaryStreamReader reader = new com.belvovio.viewer.internal.core.api.graphics.common.streams.BinaryStreamReader(stream);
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
