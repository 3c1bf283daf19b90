/*
 * Reads a record holding a 16-bit count, that many unsigned 16-bit values, and then a run of
 * elements whose number is the sum of those values. All three reads go through one BinaryReader,
 * so each read starts where the last one ended. The filled ChecksumRecord replaces the generic
 * record in the first array slot, and the method returns true without validating anything.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords.ChecksumRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.external.graphics.imaging.core.operations.ElementReader;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.NumberArrayReader;

public class ChecksumRecordReader
  extends RecordReader
{
  @Override
  public boolean tryRead(BinaryRecord[] records, AsyncStream stream)
  {
    ChecksumRecord record = new ChecksumRecord(records[0]);
    com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader reader = new com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader(stream);
    record.setOrdinal(reader.readUInt16());
    // The count is masked to 0..65535 so it can be used directly as the array length.
    record.setValues(NumberArrayReader.readUInt16Array(record.getOrdinal() & 0xFFFF, reader));
    // Sum of all counts gives the number of items that follow.
    long total = 0L;
    int[] counts = record.getValues();
    int length = counts.length;
    for (int j = 0; j < length; j++)
    {
      int count = counts[j];
      // Each value is taken as unsigned and the sum is kept to 32 bits; values 65535 and 2 give
      // 65537.
      total = (total & 0xFFFFFFFFL) + (count & 0xFFFF) & 0xFFFFFFFFL;
    }
    record.setItems(ElementReader.readElements(total, reader));
    records[0] = record;
    return true;
  }
}
