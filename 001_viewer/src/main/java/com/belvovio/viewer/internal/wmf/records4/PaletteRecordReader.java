package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords.PaletteRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords.WmfRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.streams.DataStream;
import com.belvovio.viewer.internal.c.a.s.c.records4.RleImage;
import com.belvovio.viewer.internal.core.api.graphics.common.objectreaders.RleImageReader;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;

public class PaletteRecordReader
  extends RecordReader
{
  @Override
  public boolean tryRead(WmfRecord[] records, DataStream stream)
  {
    PaletteRecord record = new PaletteRecord(records[0]);
    com.belvovio.viewer.internal.core.api.graphics.common.streams.BinaryStreamReader reader = new com.belvovio.viewer.internal.core.api.graphics.common.streams.BinaryStreamReader(stream);
    record.setTarget((RleImage)new RleImageReader().read(reader));
    records[0] = record;
    return true;
  }
}
