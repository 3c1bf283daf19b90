package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.FormatRecord;
import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.HandleRecord;
import com.belvovio.viewer.internal.components.vendor.office.impl.readers.RecordReader;
import com.belvovio.viewer.internal.c.a.s.c.records4.ItemsRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.wmf.reader2.PaletteReader;

public class WmfFloodFillReader extends RecordReader {
    @Override
    public boolean read(FormatRecord[] fieldResult, AsyncStream stream) {
        HandleRecord fillRegion = new HandleRecord(fieldResult[0]);

        BinaryReader reader = new BinaryReader(stream);
        // All parsing is delegated to PaletteReader. The cast throws ClassCastException if it
        // returns anything other than an ItemsRecord.
        fillRegion.setTarget((ItemsRecord) (new PaletteReader()).readRecord(reader));
        fieldResult[0] = fillRegion;
        return true;
    }
}
