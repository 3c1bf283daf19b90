/*
 * Static read and write for a ScanObject: a count, top, bottom, count/2 scan-line entries and a
 * trailing count. Reading checks that the count is even, and writing recomputes both counts from
 * the scan-line array.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.exceptions.ImageFormatException;
import com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects.ScanObject;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;

public final class ScanObjectSerializer {
    public static void readScanObject(ScanObject scanObject, WmfBinaryReader reader) {
        scanObject.setCount(reader.readUnsignedShort());
        // An odd count cannot be split into pairs, so it stops the read with ImageFormatException
        // before top, bottom or any scan lines are consumed.
        if (scanObject.getCount() % 2 != 0) {
            throw new ImageFormatException("WmfScanObject.Count MUST be a multiple of 2");
        }
        scanObject.setTop(reader.readUnsignedShort());
        scanObject.setBottom(reader.readUnsignedShort());
        // A count of 6 gives readPointArray(3), so three entries are read.
        scanObject.setScanLines(reader.readPointArray(scanObject.getCount() / 2));
        scanObject.setTrailingCount(reader.readUnsignedShort());
    }

    public static void writeScanObject(ScanObject scanObject, RecordWriter writer) {
        writer.write(scanObject.getScanLines().length * 2);
        writer.write(scanObject.getTop());
        writer.write(scanObject.getBottom());
        writer.write(scanObject.getScanLines());
        // The trailing value is recomputed from the array rather than taken from the stored
        // trailing count, so three scan lines write 6 at both ends.
        writer.write(scanObject.getScanLines().length * 2);
    }

    private ScanObjectSerializer() {
    }
}
