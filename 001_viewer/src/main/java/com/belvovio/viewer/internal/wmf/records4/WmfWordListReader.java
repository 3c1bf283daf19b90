/*
 * Reads a single unsigned 16-bit value into the ordinal of a new BinaryRecord built from slot 0,
 * always returning true.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class WmfWordListReader extends RecordReader {
    @Override
    public boolean tryRead(BinaryRecord[] fieldResult, AsyncStream stream) {
        BinaryRecord clip = new BinaryRecord(fieldResult[0]);
        BinaryReader reader = new BinaryReader(stream);
        // Only two bytes are consumed, and the value lies in 0..65535 with no further checks.
        int i = reader.readUInt16();
        clip.setOrdinal(i);
        fieldResult[0] = clip;
        return true;
    }
}
