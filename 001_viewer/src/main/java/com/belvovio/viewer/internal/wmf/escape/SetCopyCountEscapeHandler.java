/*
 * Reads an unsigned 16-bit copy count into an IntValueRecord. A ByteCount other than 2 only logs a
 * warning, and the two bytes are read anyway. The method always returns true.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.IntValueRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;

public class SetCopyCountEscapeHandler extends EscapeHandler {
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader br) {
        IntValueRecord copyCount = new IntValueRecord(record[0]);
        if ((copyCount.getIndex() & 0xFFFF) != 2) {
            Diagnostics.logOutput("Warning: Invalid ByteCount for WmfSetCopyCountEscape record. MUST be 0x0002");
        }
        
        // The read size is fixed at two bytes, so any ByteCount beyond 2 leaves the extra bytes
        // unread in the stream.
        copyCount.setCount(br.readUInt16());
        record[0] = copyCount;
        return true;
    }
}
