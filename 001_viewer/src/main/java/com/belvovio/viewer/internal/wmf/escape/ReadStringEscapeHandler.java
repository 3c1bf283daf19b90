/*
 * Copies ByteCount bytes from the reader into a PayloadRecord and puts it into record[0]; nothing
 * in the bytes is parsed or checked.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.PayloadRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

/// <summary>
/// Reads the escape's ByteCount bytes as the record data.
/// </summary>
public class ReadStringEscapeHandler extends EscapeHandler
{
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader reader) {
        PayloadRecord psStringWriteEscape = new PayloadRecord(record[0]);
        // Masking matters when getIndex() is negative: a stored -2 becomes 65534.
        psStringWriteEscape.setData(reader.readBytes((int)(psStringWriteEscape.getIndex() & 0xffff)));

        record[0] = psStringWriteEscape;
        return true;
    }
}
