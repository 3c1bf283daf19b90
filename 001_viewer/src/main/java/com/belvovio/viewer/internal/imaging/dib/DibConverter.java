package com.belvovio.viewer.internal.imaging.dib;

import com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects.BitmapInfoHeader;
import com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects.EmbeddedImage;

import java.awt.image.BufferedImage;

/**
 * Turns the image of an EmbeddedImage into a device-independent bitmap.
 */
public final class DibConverter {
    private DibConverter() {
    }

    /**
     * Sets the header and the pixel data of image from its bitmap: 24 bits per pixel, no
     * compression, scan lines bottom-up in blue, green, red order, each padded to 4 bytes.
     */
    public static void writeDib(EmbeddedImage image) {
        BufferedImage bitmap = image.getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int stride = (width * 3 + 3) & ~3;
        byte[] data = new byte[stride * height];
        for (int y = 0; y < height; y++) {
            int row = (height - 1 - y) * stride;
            for (int x = 0; x < width; x++) {
                int rgb = bitmap.getRGB(x, y);
                data[row + x * 3] = (byte) rgb;
                data[row + x * 3 + 1] = (byte) (rgb >> 8);
                data[row + x * 3 + 2] = (byte) (rgb >> 16);
            }
        }
        BitmapInfoHeader header = new BitmapInfoHeader();
        header.setHeaderSize(40);
        header.setWidth(width);
        header.setHeight(height);
        header.setPlanes((short) 1);
        header.setBitCount((short) 24);
        header.setSizeImage(data.length);
        image.setHeader(header);
        image.setImageData(data);
    }
}
