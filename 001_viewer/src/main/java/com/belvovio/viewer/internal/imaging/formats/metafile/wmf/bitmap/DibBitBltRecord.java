package com.belvovio.viewer.internal.imaging.formats.metafile.wmf.bitmap;

import com.belvovio.viewer.internal.emf.codec.DataReader;
import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.BlitRecord;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.DibImage;

import java.awt.geom.Rectangle2D;

/**
 * DibBitBlt (0x0940): a device-independent bitmap copied into a rectangle, or without bitmap a raster-operation fill.
 */
public class DibBitBltRecord extends BlitRecord {
    public DibBitBltRecord() {
        super(0x0940);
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
            image = DibImage.decode(data, p, offset + length - p);
            source = new Rectangle2D.Double(xSrc, ySrc, width, height);
        }
    }
}
