package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords.CreateBrushRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords.WmfRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.wmfobjects.GraphicsObject;
import com.belvovio.viewer.internal.core.api.graphics.common.streams.DataStream;
import com.belvovio.viewer.internal.core.api.graphics.common.objectreaders.GraphicsObjectReader;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;

public class CreateBrushRecordReader
  extends RecordReader
{
  @Override
  public boolean tryRead(WmfRecord[] records, DataStream stream)
  {
    CreateBrushRecord record = new CreateBrushRecord(records[0]);
    com.belvovio.viewer.internal.core.api.graphics.common.streams.BinaryStreamReader reader = new com.belvovio.viewer.internal.core.api.graphics.common.streams.BinaryStreamReader(stream);
    record.setSource((GraphicsObject)new GraphicsObjectReader().readRecord(reader));
    record.setLength(reader.readInt16());
    record.setCount(reader.readInt16());
    records[0] = record;
    return true;
  }
}
