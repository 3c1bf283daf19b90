package com.belvovio.viewer.internal.core.imaging.drawing.metafiles.bitmaps;

import com.belvovio.viewer.internal.c.a.cd.g.records5.ByteBuffers;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ExtendedRecord;

import java.awt.image.BufferedImage;

/**
 * Makes the header and bits of a device-independent bitmap from an image.
 */
public final class DibHeaders {
    private static final int INFO_HEADER_SIZE = 40;

    private DibHeaders() {
    }

    /**
     * Gives the bitmap a BITMAPINFOHEADER for 32 bits per pixel, no compression and no color
     * table, and the bits of its image: rows bottom up, each pixel blue, green, red, alpha.
     */
    public static void createHeader(ByteBuffers buffers) {
        BufferedImage image = buffers.getEncoder();
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] bits = new byte[width * height * 4];
        int index = 0;
        for (int y = height - 1; y >= 0; y--) {
            for (int x = 0; x < width; x++) {
                int argb = image.getRGB(x, y);
                bits[index++] = (byte) argb;
                bits[index++] = (byte) (argb >> 8);
                bits[index++] = (byte) (argb >> 16);
                bits[index++] = (byte) (argb >> 24);
            }
        }
        ExtendedRecord header = new ExtendedRecord();
        header.setHeaderSize(INFO_HEADER_SIZE);
        header.setWidth(width);
        header.setHeight(height);
        header.setPlanes((short) 1);
        header.setBitCount((short) 32);
        header.setImageSize(bits.length);
        buffers.setPalette(header);
        buffers.setRowData(null);
        buffers.setColData(bits);
    }
}
