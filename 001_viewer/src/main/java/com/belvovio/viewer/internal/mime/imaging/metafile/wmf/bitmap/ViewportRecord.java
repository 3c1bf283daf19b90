package com.belvovio.viewer.internal.mime.imaging.metafile.wmf.bitmap;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.BlitRecord;

/**
 * BitBlt (0x0922): a Bitmap16 copied into a rectangle, or without bitmap a raster-operation fill.
 */
public class ViewportRecord extends BlitRecord {
    public ViewportRecord() {
        super(0x0922);
    }

    @Override
    public void parse(byte[] data, int offset, int length) throws EmfException {
        parseBlit(data, offset, length, false, false);
    }
}
