/*
 * Reads six signed 16-bit fields into a RectangleRecord and stores it in the first array slot,
 * with no checks.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords.RectangleRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;

public class RectangleRecordReader
  extends RecordReader
{
  @Override
  public boolean tryRead(BinaryRecord[] records, AsyncStream stream)
  {
    RectangleRecord record = new RectangleRecord(records[0]);
    com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader reader = new com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader(stream);
    // Corner height and width come first, then bottom, right, top and left. The setter order is
    // the stream order, so reordering lines would misassign every coordinate.
    record.setCornerHeight(reader.readInt16());
    record.setCornerWidth(reader.readInt16());
    record.setBottom(reader.readInt16());
    record.setRight(reader.readInt16());
    record.setTop(reader.readInt16());
    record.setLeft(reader.readInt16());
    records[0] = record;
    return true;
  }
}
