package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords.DibBitmapRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords.WmfRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.streams.DataStream;
import com.belvovio.viewer.internal.core.api.graphics.common.objectreaders.BitmapHeaderReader;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;

public class DibBitmapRecordReader
  extends RecordReader
{
  @Override
  public boolean tryRead(WmfRecord[] records, DataStream stream)
  {
    DibBitmapRecord record = new DibBitmapRecord(records[0]);
    com.belvovio.viewer.internal.core.api.graphics.common.streams.BinaryStreamReader reader = new com.belvovio.viewer.internal.core.api.graphics.common.streams.BinaryStreamReader(stream);
    record.setHeader(new BitmapHeaderReader().readBitmapHeader(reader));
    record.setKeyBytes(reader.readBytes(18));
    // Each row is padded to a 16-bit boundary.
    long size = ((long)record.getHeader().getWidth() * (record.getHeader().getBitCount() & 0xFF) + 15L >> 4 << 1) * (long)record.getHeader().getHeight();
    // Bytes of the record not yet read; the bitmap bits must fit in them.
    long remaining = (record.getPosition() & 0xFFFFFFFFL) * 2L & 0xFFFFFFFFL;
    remaining -= (stream.getPosition() - (record.getEndPosition() & 0xFFFFFFFFL));
    if ((size < 0L) || (size > remaining) || (size > Integer.MAX_VALUE))
    {
      Diagnostics.logOutput("Invalid bitmap size for WmfDibBitmapRecord");
      return false;
    }
    record.setValueBytes(reader.readBytes((int)size));
    records[0] = record;
    return true;
  }
}
