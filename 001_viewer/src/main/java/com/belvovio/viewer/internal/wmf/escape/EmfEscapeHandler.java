/*
 * Extracts an embedded enhanced metafile from a WMF escape. process reads the fixed 34-byte
 * header, checking identifier, comment type, version and sizes in turn, then copies
 * EnhancedMetafileDataSize bytes into an EmfRecord. Any failed check logs a warning and hands off
 * to resetAndReadEmfData, which rewinds and keeps a bounded raw block flagged as fallback. Both
 * paths return true.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.EmfRecord;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.c.a.ps.internal.array.MathUtils;

/**
 * WMF escape function used to write enhanced metafiles to the device context.
 */
public class EmfEscapeHandler extends EscapeHandler
{
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader reader) {
        EmfRecord wmfEmfEscape = new EmfRecord(record[0]);

        // This is captured before any field is read, so every failure path can rewind to the start
        // of the escape body.
        long expectedEnd = reader.getBaseStream().getPosition();

        // The header fields read below total 34 bytes (three four-byte values, one two-byte value,
        // then five four-byte values), so a smaller ByteCount cannot hold them.
        if ((wmfEmfEscape.getIndex() & 0xffff) < 34) {
            Diagnostics.logFormatted("Warning: Invalid ByteCount=0x{0:X8} for WmfEmfEscape.  This value MUST be 34 plus the value of the EnhancedMetafileDataSize field.", wmfEmfEscape.getIndex());
            return resetAndReadEmfData(record, reader, expectedEnd);
        }

        wmfEmfEscape.setCommentIdentifier(reader.readUInt32());

        if ((wmfEmfEscape.getCommentIdentifier() & 0xffffffffL) != 0x43464D57) {
            Diagnostics.logFormatted("Warning: Invalid CommentIdentifier=0x{0:X8} for WmfEmfEscape.  This value MUST be 0x43464D57.", wmfEmfEscape.getCommentIdentifier());
            return resetAndReadEmfData(record, reader, expectedEnd);
        }

        wmfEmfEscape.setCommentType(reader.readUInt32());

        if ((wmfEmfEscape.getCommentType() & 0xffffffffL) != 0x00000001) {
            Diagnostics.logFormatted("Warning: Invalid CommentType=0x{0:X8} for WmfEmfEscape. This value MUST be 0x00000001.", wmfEmfEscape.getCommentType());
            return resetAndReadEmfData(record, reader, expectedEnd);
        }

        wmfEmfEscape.setVersion(reader.readUInt32());

        if ((wmfEmfEscape.getVersion() & 0xffffffffL) != 0x00010000) {
            Diagnostics.logFormatted("Warning: Invalid Version=0x{0:X8} for WmfEmfEscape. This value MUST be 0x00010000.", wmfEmfEscape.getVersion());
            return resetAndReadEmfData(record, reader, expectedEnd);
        }

        wmfEmfEscape.setChecksum(reader.readUInt16());
        wmfEmfEscape.setFlags(reader.readUInt32());
        wmfEmfEscape.setCommentRecordCount(reader.readUInt32());
        wmfEmfEscape.setRecordSize(reader.readUInt32());

        if ((wmfEmfEscape.getRecordSize() & 0xffffffffL) > 8192) {
            Diagnostics.logFormatted("Warning: Invalid CurrentRecordSize={0} for WmfEmfEscape.  This value MUST be less than or equal to 8192", wmfEmfEscape.getRecordSize());
            return resetAndReadEmfData(record, reader, expectedEnd);
        }

        wmfEmfEscape.setRemainingSize(reader.readUInt32());
        wmfEmfEscape.setReserved(reader.readUInt32());

        // The data must fit in what ByteCount leaves after the header: with ByteCount 100, a size
        // of 66 passes and 67 falls back.
        if ((wmfEmfEscape.getRecordSize() & 0xffffffffL) > ((wmfEmfEscape.getIndex() & 0xffff) - 34)) {
            Diagnostics.logFormatted("Warning: Invalid EnhancedMetafileDataSize=0x{0:X8} for WmfEmfEscape.  This value MUST be ByteCount - 34.", wmfEmfEscape.getRecordSize());
            return resetAndReadEmfData(record, reader, expectedEnd);
        }

        wmfEmfEscape.setEmfData(reader.readBytes((int)wmfEmfEscape.getRecordSize()));

        record[0] = wmfEmfEscape;
        return true;    
    }


    /**
     * Builds a fresh EmfRecord from record[0], so fields parsed before the failure are not kept;
     * only the fallback flag and the raw bytes are set.
     */
    private boolean resetAndReadEmfData(BinaryRecord[] record, BinaryReader reader, long expectedEnd) {
        EmfRecord wmfEmfEscape = new EmfRecord(record[0]);
        // Origin 0 seeks to the absolute position saved at entry, which undoes the header reads.
        reader.getBaseStream().seek(expectedEnd, 0);
        // Example: getPosition() 20 gives padding 40, so up to 30 bytes are read, or fewer when
        // ByteCount is smaller; ByteCount 12 reads 12.
        long padding =
                ((wmfEmfEscape.getPosition() & 0xffffffffL) * 2) & 0xffffffffL;

        wmfEmfEscape.setFallback(true);
        wmfEmfEscape.setFallbackData(reader.readBytes(MathUtils.minInt((int)(((padding & 0xffffffffL) - 10) & 0xffffffffL), wmfEmfEscape.getIndex() & 0xffff)));

        record[0] = wmfEmfEscape;
        return true;
    }
}
