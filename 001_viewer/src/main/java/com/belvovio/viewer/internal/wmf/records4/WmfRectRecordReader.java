package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.FormatRecord;
import com.belvovio.viewer.internal.components.vendor.office.impl.records.FourFieldRecord;
import com.belvovio.viewer.internal.components.vendor.office.impl.readers.RecordReader;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class WmfRectRecordReader extends RecordReader {
    @Override
    public boolean read(FormatRecord[] record, AsyncStream stream) {
        // Reads four signed 16-bit fields (8 bytes) in stream order: type, length, offset, count.
        // Always returns true.
        FourFieldRecord rectRecord = new FourFieldRecord(record[0]);
        BinaryReader reader = new BinaryReader(stream);
        rectRecord.setType(reader.readInt16());
        rectRecord.setLength(reader.readInt16());
        rectRecord.setOffset(reader.readInt16());
        rectRecord.setCount(reader.readInt16());
        record[0] = rectRecord;
        return true;
    }
}
