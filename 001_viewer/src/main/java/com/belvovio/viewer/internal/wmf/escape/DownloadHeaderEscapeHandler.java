/*
 * Decodes a download-header escape into a GradientRecord in a fixed order. Two values read by
 * DibStretchReader become source and target, and two unsigned 16-bit width and height fields
 * follow them.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.GradientRecord;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;
import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;
import com.belvovio.viewer.internal.wmf.reader2.DibStretchReader;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

/*
    WMF escape function used to write a placeable WMF.

    The value of cbInput MUST be 0x0014.
*/
public class DownloadHeaderEscapeHandler extends EscapeHandler
{
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader reader) {
        GradientRecord downLoadHeaderEscape = new GradientRecord(record[0]);

        // A ByteCount other than 0x0014 only logs a warning; the fields are still read, and no
        // bytes are skipped to match the declared count.
        if ((downLoadHeaderEscape.getIndex() & 0xffff) != 0x0014)
            Diagnostics.logOutput("Warning: Invalid ByteCount for WmfDownloadHeaderEscape record. MUST be 0x0014.");

        downLoadHeaderEscape.setSource((Point2)new DibStretchReader().read(reader));
        downLoadHeaderEscape.setTarget((Point2)new DibStretchReader().read(reader));
        downLoadHeaderEscape.setWidth(reader.readUInt16());
        downLoadHeaderEscape.setHeight(reader.readUInt16());

        record[0] = downLoadHeaderEscape;
        // Always returns true, because no path rejects the record.
        return true;
    }
}
