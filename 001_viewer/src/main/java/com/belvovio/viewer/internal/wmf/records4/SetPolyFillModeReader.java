/*
 * Reads an unsigned 16-bit fill mode and accepts it only if it is a defined PolyFillMode. A bad
 * value is logged and returns false, leaving the caller's array unchanged. An accepted mode is
 * stored as the index of a SetPolyFillModeRecord, followed by an optional flags short.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords.SetPolyFillModeRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.wmfenums.PolyFillMode;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.chart.area.render.TypeUtil;
import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;

public class SetPolyFillModeReader
  extends RecordReader
{
  @Override
  public boolean tryRead(BinaryRecord[] records, AsyncStream stream)
  {
    SetPolyFillModeRecord record = new SetPolyFillModeRecord(records[0]);
    com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader reader = new com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader(stream);
    int value = reader.readUInt16();
    if (!EnumHelper.isDefined(TypeUtil.toClrType(PolyFillMode.class), value))
    {
      Diagnostics.logOutput("Invalid PolyFillMode for WmfSetPolyfillMode");
      return false;
    }
    // The mask keeps the stored mode within 0..65535.
    record.setIndex(value & 0xFFFF);
    // The flags short is read only when Position exceeds 4; with 4 or less, only the mode is read.
    if ((record.getPosition() & 0xFFFFFFFFL) > 4L) {
      record.setFlags(reader.readInt16());
    }
    records[0] = record;
    return true;
  }
}
