/*
 * Parses a StretchDIB body into the fields inherited from BlitRecord: a 32-bit raster operation,
 * then the source and destination rectangles as 16-bit values in reverse order, then the DIB.
 */
package com.belvovio.viewer.internal.mime.imaging.metafile.wmf.bitmap;

import com.belvovio.viewer.internal.emf.codec.DataReader;
import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.BlitRecord;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.DibImage;

import java.awt.geom.Rectangle2D;

/**
 * StretchDIB (0x0F43): a device-independent bitmap part stretched into a rectangle.
 */
public class DibRecord extends BlitRecord {
    public DibRecord() {
        super(0x0F43);
    }

    @Override
    public void parse(byte[] data, int offset, int length) throws EmfException {
        rasterOperation = DataReader.readInt(data, offset);
        // Each group is read from its end: source x at 12, y at 10, width at 8, height at 6; bytes
        // 4 and 5 are not read.
        source = new Rectangle2D.Double(readShort(data, offset + 12), readShort(data, offset + 10), readShort(data, offset + 8), readShort(data, offset + 6));
        destination = new Rectangle2D.Double(readShort(data, offset + 20), readShort(data, offset + 18), readShort(data, offset + 16), readShort(data, offset + 14));
        // The DIB takes the rest after the 22 fixed bytes; a 62-byte body leaves 40.
        image = DibImage.decode(data, offset + 22, length - 22);
    }
}
