/*
 * Parses a PatBlt record into the raster operation and the destination rectangle that BlitRecord
 * holds.
 */
package com.belvovio.viewer.internal.c.a.e.a.shape;

import com.belvovio.viewer.internal.emf.codec.DataReader;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.BlitRecord;

import java.awt.geom.Rectangle2D;

/**
 * PatBlt (0x061D): fills a rectangle as the raster operation says.
 */
public class RectRecord extends BlitRecord {
    public RectRecord() {
        super(0x061D);
    }

    @Override
    public void parse(byte[] data, int offset, int length) {
        rasterOperation = DataReader.readInt(data, offset);
        int height = readShort(data, offset + 4);
        int width = readShort(data, offset + 6);
        // The fields are stored in reverse order, with y at +8 and x at +10. Bytes giving 10, 20,
        // 30, 40 from offset+4 yield a rectangle at (40, 30) with width 20 and height 10.
        destination = new Rectangle2D.Double(readShort(data, offset + 10), readShort(data, offset + 8), width, height);
    }
}
