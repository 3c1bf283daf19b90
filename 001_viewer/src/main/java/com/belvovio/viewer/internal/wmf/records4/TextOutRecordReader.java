/*
 * Reads three signed shorts and an unsigned options word, then an optional rectangle, the text
 * bytes, and an optional array of shorts. Each optional part is read only when its condition
 * holds. Offset serves as the text byte count throughout, so it governs both the text read and the
 * size test for the trailing array.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords.TextOutRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.records4.BoundsRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.wmf.reader2.RectReader;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.NumberArrayReader;
import com.belvovio.viewer.internal.encoding6.Encoding3;

public class TextOutRecordReader
  extends RecordReader
{
  @Override
  public boolean tryRead(BinaryRecord[] records, AsyncStream stream)
  {
    TextOutRecord record = new TextOutRecord(records[0]);
    com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader reader = new com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader(stream);
    record.setType(reader.readInt16());
    record.setLength(reader.readInt16());
    record.setOffset(reader.readInt16());
    record.setOptions(reader.readUInt16() & 0xFFFF);
    // Option bit 0x4 or 0x2 means a rectangle precedes the text; with neither set, the text starts
    // immediately.
    if (((record.getOptions() & 0x4) == 4) || ((record.getOptions() & 0x2) == 2)) {
      record.setTable((BoundsRecord)new RectReader().read(reader));
    }
    // The text is padded to an even length: Offset 7 reads 8 bytes, of which only 7 are decoded
    // with the ANSI encoding.
    record.setData(reader.readBytes(record.getOffset() + record.getOffset() % 2));
    record.setName(Encoding3.getAnsi().getString(record.getData(), 0, record.getOffset()));
    // Bytes of the record not yet read; an optional spacing array fills them.
    long remaining = (record.getPosition() & 0xFFFFFFFFL) * 2L & 0xFFFFFFFFL;
    remaining -= (stream.getPosition() - (record.getEndPosition() & 0xFFFFFFFFL));
    // The array is read only if the remaining bytes hold exactly one 16-bit value per text byte;
    // for example, Offset 7 needs 14 bytes left, and otherwise nothing more is read.
    if ((remaining > 0L) && (remaining / 2L == record.getOffset())) {
      record.setValues(NumberArrayReader.readInt16Array(record.getOffset(), reader));
    }
    records[0] = record;
    return true;
  }
}
