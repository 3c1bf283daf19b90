package com.belvovio.viewer.internal.mime.imaging.metafile.wmf.bitmap;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.BlitRecord;

/**
 * StretchBlt (0x0B23): a Bitmap16 part stretched into a rectangle, or without bitmap a raster-operation fill.
 */
public class BitmapRecord extends BlitRecord {
    public BitmapRecord() {
        super(0x0B23);
    }

    @Override
    public void parse(byte[] data, int offset, int length) throws EmfException {
        parseBlit(data, offset, length, true, false);
    }
}
