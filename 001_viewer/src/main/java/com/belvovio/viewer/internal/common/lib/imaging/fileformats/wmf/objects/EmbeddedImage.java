package com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects;

import java.awt.image.BufferedImage;

/**
 * A device-independent bitmap in a record: its header, the color table between header and pixels, the pixels, and the image they came from when built.
 */
public class EmbeddedImage {
    private BitmapHeader header;
    private byte[] padding;
    private byte[] imageData;
    private BufferedImage bitmap;

    public BitmapHeader getHeader() {
        return header;
    }

    public void setHeader(BitmapHeader header) {
        this.header = header;
    }

    public byte[] getPadding() {
        return padding;
    }

    public void setPadding(byte[] padding) {
        this.padding = padding;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    public BufferedImage getBitmap() {
        return bitmap;
    }

    public void setBitmap(BufferedImage bitmap) {
        this.bitmap = bitmap;
    }
}
