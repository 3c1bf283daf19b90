/*
 * Reads two signed 16-bit values into a TypeLengthRecord as type and then length, always returning
 * true after consuming 4 bytes.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.TypeLengthRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class WmfTwoPointReader extends RecordReader {
    @Override
    public boolean tryRead(BinaryRecord[] fieldResult, AsyncStream stream) {
        TypeLengthRecord rec = new TypeLengthRecord(fieldResult[0]);
        BinaryReader reader = new BinaryReader(stream);
        // Length is neither validated nor used to skip bytes, so it can be negative, e.g. raw
        // 0x8000 gives -32768.
        rec.setType(reader.readInt16());
        rec.setLength(reader.readInt16());
        fieldResult[0] = rec;
        return true;
    }
}
