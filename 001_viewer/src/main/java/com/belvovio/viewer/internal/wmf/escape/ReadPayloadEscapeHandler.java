/*
 * Reads the ByteCount bytes that follow into a BufferRecord and returns it through record[0]; no
 * value is validated.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.BufferRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

/// <summary>
/// Reads the escape's ByteCount bytes as the record data.
/// </summary>
public class ReadPayloadEscapeHandler extends EscapeHandler
{
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader reader) {
        BufferRecord psWriteEscape = new BufferRecord(record[0]);
        // The length is unsigned 16-bit, so at most 65535 bytes are requested; ByteCount 0x0100
        // reads 256.
        psWriteEscape.setData(reader.readBytes((int)(psWriteEscape.getIndex() & 0xffff)));

        record[0] = psWriteEscape;
        return true;
    }
}
