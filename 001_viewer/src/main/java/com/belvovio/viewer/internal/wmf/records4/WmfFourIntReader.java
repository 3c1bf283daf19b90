/*
 * Reads four consecutive signed 16-bit values into a RectangleRecord as left, top, right and
 * bottom. Always returns true, consuming 8 bytes.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.binaryrecords.RectangleRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class WmfFourIntReader extends RecordReader {
    @Override
    public boolean tryRead(BinaryRecord[] fieldResult, AsyncStream stream) {
        RectangleRecord origin = new RectangleRecord(fieldResult[0]);
        BinaryReader reader = new BinaryReader(stream);
        // The stream order fixes the meaning, so swapping these calls would misassign the
        // coordinates; no check that left <= right or top <= bottom is made.
        origin.setLeft(reader.readInt16());
        origin.setTop(reader.readInt16());
        origin.setRight(reader.readInt16());
        origin.setBottom(reader.readInt16());
        fieldResult[0] = origin;
        return true;
    }
}
