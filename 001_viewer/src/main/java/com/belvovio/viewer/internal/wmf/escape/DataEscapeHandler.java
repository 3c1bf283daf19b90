/*
 * Copies the escape payload unparsed. ByteCount, read as an unsigned 16-bit value, gives the
 * number of bytes stored in a BytesRecord, which then replaces record[0].
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.BytesRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class DataEscapeHandler extends EscapeHandler {
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader br) {
        BytesRecord r = new BytesRecord(record[0]);
        r.setData(br.readBytes(r.getIndex() & 0xFFFF));
        record[0] = r;
        return true;
    }
}
