/*
 * Turns an open-channel escape into an OpenChannelRecord without reading any fields. Bytes
 * announced by a nonzero ByteCount are skipped after a warning, so the stream stays aligned.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.OpenChannelRecord;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

/**
 * WMF escape function used to open a printer driver communication channel
 * with the document.
 */
public class OpenChannelEscapeHandler extends EscapeHandler
{
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader reader) {
        OpenChannelRecord openChannel = new OpenChannelRecord(record[0]);

        // ByteCount is masked to 16 bits, so the skip never exceeds 65535 bytes.
        if ((openChannel.getIndex() & 0xffff) != 0) {
            Diagnostics.logOutput("Warning: Invalid ByteCount for WmfOpenChannelEscape record. MUST be 0x0000");
            reader.getBaseStream().seek((int)(openChannel.getIndex() & 0xffff), 1);
        }

        record[0] = openChannel;
        return true;
    }
}
