/*
 * Reads a single unsigned 16-bit value into a WordRecord and replaces slot 0 with it, always
 * returning true.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.components.vendor.office.impl.records.WordRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class WmfWordReader extends RecordReader {
    @Override
    public boolean tryRead(BinaryRecord[] record, AsyncStream stream) {
        WordRecord word = new WordRecord(record[0]);
        BinaryReader reader = new BinaryReader(stream);
        // Unsigned read, so raw 0xFFFF is stored as 65535 rather than -1; nothing is validated.
        int part = reader.readUInt16();
        word.setWord(part);
        record[0] = word;
        return true;
    }
}
