package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords.SelectObjectRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords.WmfRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.wmfobjects.GraphicsObject;
import com.belvovio.viewer.internal.core.api.graphics.common.streams.DataStream;
import com.belvovio.viewer.internal.core.api.graphics.common.objectreaders.GraphicsObjectReader;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;

public class SelectObjectRecordReader
  extends RecordReader
{
  @Override
  public boolean tryRead(WmfRecord[] records, DataStream stream)
  {
    SelectObjectRecord record = new SelectObjectRecord(records[0]);
    com.belvovio.viewer.internal.core.api.graphics.common.streams.BinaryStreamReader reader = new com.belvovio.viewer.internal.core.api.graphics.common.streams.BinaryStreamReader(stream);
    record.setObject((GraphicsObject)new GraphicsObjectReader().readRecord(reader));
    records[0] = record;
    return true;
  }
}
