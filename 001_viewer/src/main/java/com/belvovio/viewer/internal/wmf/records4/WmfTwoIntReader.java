package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.FormatRecord;
import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.RangeRecord;
import com.belvovio.viewer.internal.components.vendor.office.impl.readers.RecordReader;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class WmfTwoIntReader extends RecordReader {
    @Override
    public boolean read(FormatRecord[] record, AsyncStream stream) {
        RangeRecord range = new RangeRecord(record[0]);
        BinaryReader reader = new BinaryReader(stream);
        // Both unsigned 16-bit values are read before either is stored. The first value is the
        // index and the second is the extent.
        int part1 = reader.readUInt16();
        int part2 = reader.readUInt16();
        range.setIndex(part1);
        range.setExtent(part2);
        record[0] = range;
        return true;
    }
}
