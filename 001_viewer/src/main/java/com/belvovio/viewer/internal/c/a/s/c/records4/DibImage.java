/*
 * Groups a bitmap's header with two byte arrays on MetaObject; the header is typed as ImageHeader,
 * so a caller needs a type check or cast before reading the fields that only BitmapInfoHeader has.
 */
package com.belvovio.viewer.internal.c.a.s.c.records4;

import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;

/**
 * A device-independent bitmap: its header, colour table and pixel bits.
 */
public class DibImage extends MetaObject {
    private ImageHeader header;
    /**
     * Both arrays are stored and returned by reference, with no copy and no check that their
     * lengths fit the header.
     */
    private byte[] palette;
    private byte[] pixels;

    public ImageHeader getHeader() {
        return header;
    }

    public void setHeader(ImageHeader header) {
        this.header = header;
    }

    public byte[] getPalette() {
        return palette;
    }

    public void setPalette(byte[] palette) {
        this.palette = palette;
    }

    public byte[] getPixels() {
        return pixels;
    }

    public void setPixels(byte[] pixels) {
        this.pixels = pixels;
    }
}
