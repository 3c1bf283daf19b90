package com.belvovio.viewer.internal.wmf.escape2;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;
import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.EmfRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.RecordWriter;

public class EmfEscapeHandler extends RecordHandler {
    @Override
    protected boolean handleRecord(BinaryRecord record, RecordWriter writer) {
        // The header fields are written only when fallback data is absent or null.
        EmfRecord typed = (EmfRecord) record;
        // Fallback data that is present and non-null is written verbatim in place of every header
        // field below, and the 34-byte minimum is not checked on this path.
        if (typed.isFallback() && typed.getFallbackData() != null) {
            writer.writeBytes(typed.getFallbackData());
            return true;
        }

        // Counts below 34 are rejected, and only the count already written by process precedes
        // this return.
        if ((typed.getIndex() & 0xffff) < 34) {
            Diagnostics.logFormatted("Warning: Invalid ByteCount=0x{0:X8} for WmfEmfEscape.  This value MUST be 34 plus the value of the EnhancedMetafileDataSize field.", typed.getIndex());
            return false;
        }

        // "WMFC" comment identifier
        writer.writeUInt32(1128680791L);
        writer.writeUInt32(1);
        writer.writeUInt32(65536L);
        writer.writeUInt16(typed.getChecksum() & 0xffff);
        writer.writeUInt32(typed.getFlags() & 0xffffffffL);
        writer.writeUInt32(typed.getCommentRecordCount() & 0xffffffffL);
        writer.writeUInt32(typed.getRecordSize() & 0xffffffffL);

        // This check runs after CurrentRecordSize is written, so a rejected record leaves the
        // header up to that field in the output.
        if ((typed.getRecordSize() & 0xffffffffL) > 8192L) {
            Diagnostics.logFormatted("Warning: Invalid CurrentRecordSize={0} for WmfEmfEscape.  This value MUST be less than or equal to 8192", typed.getRecordSize());
            return false;
        }

        writer.writeUInt32(typed.getRemainingSize() & 0xffffffffL);
        writer.writeUInt32(typed.getReserved() & 0xffffffffL);
        writer.writeBytes(typed.getEmfData());
        return true;
    }
}
