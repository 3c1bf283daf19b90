/*
 * Reads eight consecutive signed 16-bit values into an EightFieldRecord and stores it in slot 0.
 * No value is validated, and the method always returns true after consuming 16 bytes.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.components.vendor.office.impl.records.EightFieldRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class WmfRect8ParamsReader extends RecordReader {
    @Override
    public boolean tryRead(BinaryRecord[] record, AsyncStream stream) {
        EightFieldRecord rectRecord = new EightFieldRecord(record[0]);
        BinaryReader reader = new BinaryReader(stream);
        // The setter order mirrors the byte order in the stream, so each value lands in its field
        // only if these calls stay in sequence.
        rectRecord.setType(reader.readInt16());
        rectRecord.setLength(reader.readInt16());
        rectRecord.setOffset(reader.readInt16());
        rectRecord.setCount(reader.readInt16());
        rectRecord.setExtra(reader.readInt16());
        rectRecord.setWidth(reader.readInt16());
        rectRecord.setHeight(reader.readInt16());
        rectRecord.setDepth(reader.readInt16());
        record[0] = rectRecord;
        return true;
    }
}
