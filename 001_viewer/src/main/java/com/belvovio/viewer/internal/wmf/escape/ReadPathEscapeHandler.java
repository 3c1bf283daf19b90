/*
 * Copies the escape's whole payload into an ImageDataRecord, taking its length from the 16-bit
 * ByteCount, and always succeeds.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.ImageDataRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

/// <summary>
/// Reads the escape's ByteCount bytes as the record data.
/// </summary>
public class ReadPathEscapeHandler extends EscapeHandler
{
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader reader) {
        ImageDataRecord wmfBandingEscape = new ImageDataRecord(record[0]);
        // The mask reads ByteCount as unsigned: a stored -1 asks for 65535 bytes, and 0 asks for
        // none.
        wmfBandingEscape.setData(reader.readBytes((int)(wmfBandingEscape.getIndex() & 0xffff)));

        record[0] = wmfBandingEscape;
        return true;
    }
}
