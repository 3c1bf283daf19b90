/*
 * Reads the escape payload as a SpanRecord's data, sized by the unsigned 16-bit ByteCount, and
 * always reports success.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.SpanRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

/// <summary>
/// Reads the escape's ByteCount bytes as the record data.
/// </summary>
public class ReadSpanEscapeHandler extends EscapeHandler
{
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader reader) {
        SpanRecord encapsulatedPostScriptEscape = new SpanRecord(record[0]);
        // The array is filled in one read, so the stream ends up ByteCount bytes further on.
        encapsulatedPostScriptEscape.setData(reader.readBytes((int)(encapsulatedPostScriptEscape.getIndex() & 0xffff)));

        record[0] = encapsulatedPostScriptEscape;
        return true;
    }
}
