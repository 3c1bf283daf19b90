/*
 * Stores the raw escape payload in a SignatureRecord, with the length taken from the ByteCount
 * masked to 16 bits and the bytes kept uninterpreted.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.SignatureRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

/// <summary>
/// Reads the escape's ByteCount bytes as the record data.
/// </summary>
public class ReadSignatureEscapeHandler extends EscapeHandler
{
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader reader) {
        SignatureRecord typeOneFontFlagsEscape = new SignatureRecord(record[0]);
        // The requested length comes only from the record: ByteCount 40 reads exactly 40 bytes.
        typeOneFontFlagsEscape.setData(reader.readBytes((int)(typeOneFontFlagsEscape.getIndex() & 0xffff)));

        record[0] = typeOneFontFlagsEscape;
        return true;

    }
}
