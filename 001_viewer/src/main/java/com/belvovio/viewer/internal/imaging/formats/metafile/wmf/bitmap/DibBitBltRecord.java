package com.belvovio.viewer.internal.imaging.formats.metafile.wmf.bitmap;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.BlitRecord;

/**
 * DibBitBlt (0x0940): a device-independent bitmap copied into a rectangle, or without bitmap a raster-operation fill.
 */
public class DibBitBltRecord extends BlitRecord {
    public DibBitBltRecord() {
        super(0x0940);
    }

    @Override
    public void parse(byte[] data, int offset, int length) throws EmfException {
        parseBlit(data, offset, length, false, true);
    }
}
