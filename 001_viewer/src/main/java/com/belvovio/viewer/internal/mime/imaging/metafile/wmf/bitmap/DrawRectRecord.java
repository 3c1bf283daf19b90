package com.belvovio.viewer.internal.mime.imaging.metafile.wmf.bitmap;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.BlitRecord;

/**
 * DibStretchBlt (0x0B41): a device-independent bitmap part stretched into a rectangle, or without bitmap a raster-operation fill.
 */
public class DrawRectRecord extends BlitRecord {
    public DrawRectRecord() {
        super(0x0B41);
    }

    @Override
    public void parse(byte[] data, int offset, int length) throws EmfException {
        parseBlit(data, offset, length, true, true);
    }
}
