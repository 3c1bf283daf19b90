/*
 * Keeps the escape payload as raw data in a ByteBlockRecord, reading as many bytes as the unsigned
 * 16-bit ByteCount states. The record is returned through the one-element array.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.ByteBlockRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

/// <summary>
/// Reads the escape's ByteCount bytes as the record data.
/// </summary>
public class ReadTrailerEscapeHandler extends EscapeHandler
{
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader reader) {
        ByteBlockRecord postScriptDataBlockEscape = new ByteBlockRecord(record[0]);
        // A zero ByteCount requests no bytes, and the cap is 65535 (ByteCount 0xFFFF).
        postScriptDataBlockEscape.setData(reader.readBytes((int)(postScriptDataBlockEscape.getIndex() & 0xffff)));

        record[0] = postScriptDataBlockEscape;
        return true;
    }
}
