package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.arrays2.EnumConverter;
import com.belvovio.viewer.internal.arrays2.EnumHelper;
import com.belvovio.viewer.internal.arrays2.StringUtil;
import com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords.EscapeRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords.WmfRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.wmfenums.MetafileEscape;
import com.belvovio.viewer.internal.core.api.graphics.common.streams.DataStream;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.chart.area.render.TypeUtil;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;
import com.belvovio.viewer.internal.wmf.escape.EscapeHandler;
import com.belvovio.viewer.internal.wmf.escape.EscapeHandlerRegistry;

public class EscapeRecordReader
  extends RecordReader
{
  @Override
  public boolean tryRead(WmfRecord[] records, DataStream stream)
  {
    com.belvovio.viewer.internal.core.api.graphics.common.streams.BinaryStreamReader reader = new com.belvovio.viewer.internal.core.api.graphics.common.streams.BinaryStreamReader(stream);
    EscapeRecord record = new EscapeRecord(records[0]);
    int value = reader.readUInt16();
    if (!EnumHelper.formatValue(TypeUtil.getType(MetafileEscape.class), value))
    {
      Diagnostics.logOutput("Invalid WmfMetafileEscape for WmfEscapeRecord");
      return false;
    }
    record.setOrdinal(value & 0xFFFF);
    EscapeHandler handler = EscapeHandlerRegistry.forCode(record.getOrdinal());
    EscapeRecord[] holder = new EscapeRecord[1];
    holder[0] = record;
    boolean success = handler.handle(holder, reader);
    record = holder[0];
    if (success)
    {
      records[0] = record;
      return true;
    }
    Diagnostics.logOutput(StringUtil.concat("Unable to read WmfEscapeRecord; WmfMetafileEscape:", EnumConverter.getName(MetafileEscape.class, record.getOrdinal())));
    return false;
  }
}
