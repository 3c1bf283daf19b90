/*
 * Reads one region structure through RegionReader and stores it as the target of a PaletteRecord
 * that replaces the generic record in the first array slot. No validation is done, so it returns
 * true unless the read throws.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords.PaletteRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.records4.RleImage;
import com.belvovio.viewer.internal.wmf.reader2.RegionReader;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;

public class PaletteRecordReader
  extends RecordReader
{
  @Override
  public boolean tryRead(BinaryRecord[] records, AsyncStream stream)
  {
    PaletteRecord record = new PaletteRecord(records[0]);
    com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader reader = new com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader(stream);
    // The cast requires RegionReader to yield an RleImage; any other type raises
    // ClassCastException.
    record.setTarget((RleImage)new RegionReader().read(reader));
    records[0] = record;
    return true;
  }
}
