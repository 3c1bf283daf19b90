/*
 * Fallback for escape codes with no registered handler. The whole payload, ByteCount bytes read as
 * unsigned, is kept unparsed in a KeyRecord that replaces record[0], and the stream ends up
 * positioned after this payload.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.KeyRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class DefaultEscapeHandler extends EscapeHandler {
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader br) {
        KeyRecord coded = new KeyRecord(record[0]);
        coded.setData(br.readBytes(coded.getIndex() & 0xFFFF));
        record[0] = coded;
        return true;
    }
}
