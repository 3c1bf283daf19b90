package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords.TextOutRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords.WmfRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.wmfobjects.BoundsRect;
import com.belvovio.viewer.internal.core.api.graphics.common.streams.DataStream;
import com.belvovio.viewer.internal.core.api.graphics.common.objectreaders.BoundsRectReader;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.NumberArrayReader;
import com.belvovio.viewer.internal.encoding6.Encoding3;

public class TextOutRecordReader
  extends RecordReader
{
  @Override
  public boolean tryRead(WmfRecord[] records, DataStream stream)
  {
    TextOutRecord record = new TextOutRecord(records[0]);
    com.belvovio.viewer.internal.core.api.graphics.common.streams.BinaryStreamReader reader = new com.belvovio.viewer.internal.core.api.graphics.common.streams.BinaryStreamReader(stream);
    record.setType(reader.readInt16());
    record.setLength(reader.readInt16());
    record.setOffset(reader.readInt16());
    record.setOptions(reader.readUInt16() & 0xFFFF);
    if (((record.getOptions() & 0x4) == 4) || ((record.getOptions() & 0x2) == 2)) {
      record.setTable((BoundsRect)new BoundsRectReader().read(reader));
    }
    record.setData(reader.readBytes(record.getOffset() + record.getOffset() % 2));
    record.setName(Encoding3.textEncoding().getString(record.getData(), 0, record.getOffset()));
    // Bytes of the record not yet read; an optional spacing array fills them.
    long remaining = (record.getPosition() & 0xFFFFFFFFL) * 2L & 0xFFFFFFFFL;
    remaining -= (stream.getPosition() - (record.getEndPosition() & 0xFFFFFFFFL));
    if ((remaining > 0L) && (remaining / 2L == record.getOffset())) {
      record.setValues(NumberArrayReader.readInt16Array(record.getOffset(), reader));
    }
    records[0] = record;
    return true;
  }
}
