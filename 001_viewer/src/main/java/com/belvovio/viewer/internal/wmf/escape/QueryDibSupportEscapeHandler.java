/*
 * Reads a query-DIB-support escape into a HeaderRecord with no fields, logging a warning and
 * skipping the bytes when ByteCount is nonzero. The caller gets the typed record in record[0] and
 * a true result.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.HeaderRecord;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

/**
 * WMF escape function used to query whether the device context supports DIB
 * or not.
 */
public class QueryDibSupportEscapeHandler extends EscapeHandler
{
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader reader) {
        HeaderRecord wmfQueryDibSupportEscape = new HeaderRecord(record[0]);

        // Example: ByteCount 6 logs once and advances the stream six bytes, while ByteCount 0
        // leaves it unchanged.
        if ((wmfQueryDibSupportEscape.getIndex() & 0xffff) != 0) {
            Diagnostics.logOutput("Warning: Invalid ByteCount for WmfQueryDibSupportEscape record. MUST be 0x0000");
            reader.getBaseStream().seek((int)(wmfQueryDibSupportEscape.getIndex() & 0xffff), 1);
        }

        record[0] = wmfQueryDibSupportEscape;
        return true;
    }
}
