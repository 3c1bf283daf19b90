package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.EmptyHeaderRecord;
import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.FormatRecord;
import com.belvovio.viewer.internal.components.vendor.office.impl.readers.RecordReader;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;

public class WmfDibRecordWrapper extends RecordReader {
    @Override
    public boolean read(FormatRecord[] wrapper, AsyncStream stream) {
        // Consumes no bytes; it only rewraps the incoming record and always succeeds.
        wrapper[0] = new EmptyHeaderRecord(wrapper[0]);
        return true;
    }
}
