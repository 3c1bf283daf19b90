package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords.SetLayoutRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords.WmfRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.wmfenums.LayoutMode;
import com.belvovio.viewer.internal.core.api.graphics.common.streams.DataStream;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.chart.area.render.TypeUtil;
import com.belvovio.viewer.internal.arrays2.EnumHelper;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;

public class SetLayoutReader
  extends RecordReader
{
  @Override
  public boolean tryRead(WmfRecord[] records, DataStream stream)
  {
    SetLayoutRecord record = new SetLayoutRecord(records[0]);
    com.belvovio.viewer.internal.core.api.graphics.common.streams.BinaryStreamReader reader = new com.belvovio.viewer.internal.core.api.graphics.common.streams.BinaryStreamReader(stream);
    int value = reader.readUInt16();
    if (!EnumHelper.formatValue(TypeUtil.getType(LayoutMode.class), value))
    {
      Diagnostics.logOutput("Invalid Layout for WmfSetLayout");
      return false;
    }
    record.setOrdinal(value & 0xFFFF);
    record.setLength(reader.readInt16());
    records[0] = record;
    return true;
  }
}
