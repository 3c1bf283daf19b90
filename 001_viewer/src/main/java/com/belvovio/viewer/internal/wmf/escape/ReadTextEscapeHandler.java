/*
 * Reads the escape body into a ByteDataRecord as an opaque array, whose length is the ByteCount
 * read as unsigned 16 bits, and the method returns true.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.ByteDataRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

/// <summary>
/// Reads the escape's ByteCount bytes as the record data.
/// </summary>
public class ReadTextEscapeHandler extends EscapeHandler
{
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader reader) {
        ByteDataRecord typeOneCharImageEscape = new ByteDataRecord(record[0]);
        // Example: ByteCount 12 consumes 12 bytes, and the stream advances by exactly that much.
        typeOneCharImageEscape.setData(reader.readBytes((int)(typeOneCharImageEscape.getIndex() & 0xffff)));

        record[0] = typeOneCharImageEscape;
        return true;
    }
}
