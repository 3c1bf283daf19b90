package com.belvovio.viewer.internal.mime.imaging.metafile.wmf.bitmap;

import com.belvovio.viewer.internal.emf.codec.DataReader;
import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.BlitRecord;

import java.awt.geom.Rectangle2D;

/**
 * BitBlt (0x0922): a Bitmap16 copied into a rectangle, or without bitmap a raster-operation fill.
 */
public class ViewportRecord extends BlitRecord {
    public ViewportRecord() {
        super(0x0922);
    }

    @Override
    public void parse(byte[] data, int offset, int length) throws EmfException {
        rasterOperation = DataReader.readInt(data, offset);
        int p = offset + 4;
        int ySrc = readShort(data, p);
        int xSrc = readShort(data, p + 2);
        p += 4;
        boolean withImage = length != 18;
        if (!withImage) {
            p += 2;
        }
        int height = readShort(data, p);
        int width = readShort(data, p + 2);
        destination = new Rectangle2D.Double(readShort(data, p + 6), readShort(data, p + 4), width, height);
        p += 8;
        if (withImage) {
            image = readBitmap16(data, p, p + 14);
            source = new Rectangle2D.Double(xSrc, ySrc, width, height);
        }
    }
}
