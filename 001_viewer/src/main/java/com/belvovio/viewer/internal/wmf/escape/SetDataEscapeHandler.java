/*
 * Reads ByteCount bytes, taken as unsigned 16 bits, and stores them as text in a StringRecord. The
 * bytes are decoded with the encoding returned by Encoding3.getDefault.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.StringRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.encoding6.Encoding3;

public class SetDataEscapeHandler extends EscapeHandler {
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader br) {
        StringRecord escape = new StringRecord(record[0]);

        byte[] data = br.readBytes(escape.getIndex() & 0xFFFF);
        // The whole payload is decoded as a single string; no terminator or length prefix is
        // looked for within it.
        escape.setText(Encoding3.getDefault().getString(data));

        record[0] = escape;
        return true;
    }
}
