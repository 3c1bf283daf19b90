/*
 * Reads an unsigned 16-bit stretch mode and accepts it only if it is a defined StretchMode. A bad
 * value is logged and returns false, leaving the caller's array unchanged. An accepted mode
 * becomes the ordinal of an IndexLengthRecord, followed by an optional signed short.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.IndexLengthRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.wmfenums.StretchMode;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.chart.area.render.TypeUtil;
import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;

public class SetStretchBltModeReader
  extends RecordReader
{
  @Override
  public boolean tryRead(BinaryRecord[] records, AsyncStream stream)
  {
    IndexLengthRecord record = new IndexLengthRecord(records[0]);
    com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader reader = new com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader(stream);
    int value = reader.readUInt16();
    if (!EnumHelper.isDefined(TypeUtil.toClrType(StretchMode.class), value))
    {
      Diagnostics.logOutput("Invalid StretchMode for WmfSetStretchBltMode");
      return false;
    }
    // The mask keeps the stored mode within 0..65535.
    record.setOrdinal(value & 0xFFFF);
    // The second short is read only when Position exceeds 4; with 4 or less, only the mode is
    // read.
    if ((record.getPosition() & 0xFFFFFFFFL) > 4L) {
      record.setLength(reader.readInt16());
    }
    records[0] = record;
    return true;
  }
}
