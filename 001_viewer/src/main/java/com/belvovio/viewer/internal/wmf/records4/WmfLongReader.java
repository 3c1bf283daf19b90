/*
 * Reads one 32-bit unsigned value into a LongRecord and always returns true, consuming 4 bytes.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.components.vendor.office.impl.records.LongRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class WmfLongReader extends RecordReader {
    @Override
    public boolean tryRead(BinaryRecord[] fieldResult, AsyncStream stream) {
        LongRecord mode = new LongRecord(fieldResult[0]);
        BinaryReader reader = new BinaryReader(stream);
        // Held in a long so the whole unsigned range fits: four 0xFF bytes give 4294967295 rather
        // than -1.
        long i = reader.readUInt32();
        mode.setValue(i);
        fieldResult[0] = mode;
        return true;
    }
}
