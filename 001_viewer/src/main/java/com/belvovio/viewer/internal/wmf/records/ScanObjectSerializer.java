/*
 * Static helpers that read and write a TileSet as a 16-bit count, width, height, count/2 points
 * and a trailing 16-bit value. Read rejects an odd count with an ImageFormatException, and write
 * derives the count from the points array.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.exceptions.ImageFormatException;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TileSet;

public final class ScanObjectSerializer
{
    public static void readScanObject(TileSet scanObject, WmfReader reader)
    {
        scanObject.setCount(reader.readUnsignedShort());

        // The count is checked before it is halved, because an odd value such as 7 would truncate
        // to 3 points under count / 2.
        if (scanObject.getCount() % 2 != 0)
        {
            throw new ImageFormatException("WmfScanObject.Count MUST be a multiple of 2");
        }

        scanObject.setWidth(reader.readUnsignedShort());
        scanObject.setHeight(reader.readUnsignedShort());
        // A count of 6 reads 3 points.
        scanObject.setPoints(reader.readPoints(scanObject.getCount() / 2));
        scanObject.setDepth(reader.readUnsignedShort());
    }

    public static void writeScanObject(TileSet scanObject, RecordWriter writer)
    {
        // The value written is twice the number of points, so it is always even and passes the
        // read check; 3 points give 6.
        writer.writeUnsignedShort(scanObject.getPoints().length * 2);
        writer.writeUnsignedShort(scanObject.getWidth());
        writer.writeUnsignedShort(scanObject.getHeight());

        writer.writePoints(scanObject.getPoints());

        // the count is written again after the points
        writer.writeUnsignedShort(scanObject.getPoints().length * 2);
    }
}
