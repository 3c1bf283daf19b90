package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.FormatRecord;
import com.belvovio.viewer.internal.components.vendor.office.impl.records.OrdinalRecord;
import com.belvovio.viewer.internal.components.vendor.office.impl.readers.RecordReader;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class WmfWordListReader extends RecordReader {
    @Override
    public boolean read(FormatRecord[] fieldResult, AsyncStream stream) {
        OrdinalRecord clip = new OrdinalRecord(fieldResult[0]);
        BinaryReader reader = new BinaryReader(stream);
        // Reads a single unsigned 16-bit value as the ordinal, consuming 2 bytes, and always
        // succeeds.
        int i = reader.readUInt16();
        clip.setOrdinal(i);
        fieldResult[0] = clip;
        return true;
    }
}
