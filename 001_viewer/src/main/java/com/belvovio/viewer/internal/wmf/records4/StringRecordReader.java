/*
 * Reads a byte count, that many string bytes padded to an even length, and then two signed shorts
 * into a StringRecord. The string is decoded with the default encoding, and the raw padded bytes
 * are kept alongside it.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords.StringRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.encoding6.Encoding3;
import java.util.Arrays;

public class StringRecordReader
  extends RecordReader
{
  @Override
  public boolean tryRead(BinaryRecord[] records, AsyncStream stream)
  {
    StringRecord record = new StringRecord(records[0]);
    com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader reader = new com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader(stream);
    record.setType(reader.readInt16());
    // Type acts as the byte count; an odd count reads one pad byte, so 5 reads 6 bytes and the
    // shorts after it start on an even offset.
    byte[] bytes = reader.readBytes(record.getType() + record.getType() % 2);
    // Only the first Type bytes are decoded, which drops the pad byte, while the payload keeps the
    // whole padded buffer.
    record.setLabel(Encoding3.getDefault().getString(Arrays.copyOf(bytes, record.getType())));
    record.setPayload(bytes);
    record.setCount(reader.readInt16());
    record.setOffset(reader.readInt16());
    records[0] = record;
    return true;
  }
}
