/*
 * Serializes a StringRecord body by encoding its text with the default Encoding3 into a buffer
 * sized by the record's count, then writing the whole buffer after the count.
 */
package com.belvovio.viewer.internal.wmf.escape2;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.encoding6.Encoding3;
import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.StringRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.RecordWriter;

public class StringHandler extends RecordHandler {
    @Override
    protected boolean handleRecord(BinaryRecord record, RecordWriter writer) {
        StringRecord typed = (StringRecord) record;
        // The length comes from the count, not from the text. A count of 8 with a 5-byte encoding
        // leaves 3 trailing zero bytes, since new arrays start zero-filled.
        byte[] buffer = new byte[typed.getIndex()];
        Encoding3.getDefault().getBytes(typed.getText(), 0, typed.getText().length(), buffer, 0);
        writer.writeBytes(buffer);
        return true;
    }
}
