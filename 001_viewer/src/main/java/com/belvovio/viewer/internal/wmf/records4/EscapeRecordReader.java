/*
 * Reads a 16-bit escape code and rejects it unless it is a defined QueryEscValue. It then hands
 * the rest of the record to the EscapeHandler that EscapeHandlerRegistry returns for that code.
 * The handler's result decides the outcome: on success its record is stored back, and on failure
 * the escape is logged. Both failure paths return false without touching the caller's array.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;
import com.belvovio.viewer.internal.arrays2.StringUtil;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.core.engine.imaging.formats.enums.QueryEscValue;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.chart.area.render.TypeUtil;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;
import com.belvovio.viewer.internal.wmf.escape.EscapeHandler;
import com.belvovio.viewer.internal.wmf.escape.EscapeHandlerRegistry;

public class EscapeRecordReader
  extends RecordReader
{
  @Override
  public boolean tryRead(BinaryRecord[] records, AsyncStream stream)
  {
    com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader reader = new com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader(stream);
    BinaryRecord record = new BinaryRecord(records[0]);
    int value = reader.readUInt16();
    if (!EnumHelper.isDefined(TypeUtil.toClrType(QueryEscValue.class), value))
    {
      Diagnostics.logOutput("Invalid WmfMetafileEscape for WmfEscapeRecord");
      return false;
    }
    // The mask keeps the stored code within 0..65535 before it is used for the handler lookup.
    record.setOrdinal(value & 0xFFFF);
    EscapeHandler handler = EscapeHandlerRegistry.forCode(record.getOrdinal());
    // The handler gets the record through a one-slot array so it can swap in a more specific
    // record, which is read back out before storing.
    BinaryRecord[] holder = new BinaryRecord[1];
    holder[0] = record;
    boolean success = handler.handle(holder, reader);
    record = holder[0];
    if (success)
    {
      records[0] = record;
      return true;
    }
    // The log names the escape by its QueryEscValue name, looked up from the stored ordinal.
    Diagnostics.logOutput(StringUtil.concat("Unable to read WmfEscapeRecord; WmfMetafileEscape:", EnumHelper.getName(QueryEscValue.class, record.getOrdinal())));
    return false;
  }
}
