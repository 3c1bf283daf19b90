package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.TimedRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

/**
 * Reads a 32-bit value, a 16-bit value and the data block that follows them.
 */
public class ReadBlockEscapeHandler extends EscapeHandler
{
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader reader) {
        TimedRecord postScriptIdentifyEscape = new TimedRecord(record[0]);
        // Six fixed bytes come first, a 32-bit and then a 16-bit value. The trailing block's
        // length comes from getLength(), masked to 16 bits.
        postScriptIdentifyEscape.setTimestamp(reader.readUInt32());
        postScriptIdentifyEscape.setLength(reader.readUInt16());
        postScriptIdentifyEscape.setFooter(reader.readBytes(postScriptIdentifyEscape.getLength() & 0xffff));

        record[0] = postScriptIdentifyEscape;
        return true;
    }
}
