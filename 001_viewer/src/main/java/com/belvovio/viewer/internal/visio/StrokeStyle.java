package com.belvovio.viewer.internal.visio;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;

import com.belvovio.viewer.internal.c.a.i.internal.archive.RasterImage2;

 class StrokeStyle {
    /** The 4x4 ordered-dither thresholds, in sixteenths. */
    private static final double[][] DITHER_MASK_441 = {
            {0 / 16.0, 8 / 16.0, 2 / 16.0, 10 / 16.0},
            {12 / 16.0, 4 / 16.0, 14 / 16.0, 6 / 16.0},
            {3 / 16.0, 11 / 16.0, 1 / 16.0, 9 / 16.0},
            {15 / 16.0, 7 / 16.0, 13 / 16.0, 5 / 16.0}};

    /**
     * Turns the image into 1-bit black and white by drawing it as grayscale and then applying an
     * ordered dither.
     */
    static RenderedImage dither(RasterImage2 image) {
        // Drawing into TYPE_BYTE_GRAY reduces the colours to one gray band, which the
        // one-band dither below reads.
        BufferedImage oimage = new BufferedImage(
                image.getWidth(), image.getHeight(), BufferedImage.TYPE_BYTE_GRAY);

        Graphics g = oimage.getGraphics();
        g.drawImage(image.getImage(), 0, 0, null);

        // A single dimension with 2 levels, so every output pixel is index 0 or 1; the 4x4
        // ordered-dither mask decides between them.
        byte[] ct = new byte[]{(byte) 0x00, (byte) 0xFF};
        // The two-entry palette maps index 0 to black and index 1 to white.
        IndexColorModel cm = new IndexColorModel(1, 2, ct, ct, ct);

        BufferedImage image_r = new BufferedImage(
                oimage.getWidth(), oimage.getHeight(), BufferedImage.TYPE_BYTE_BINARY, cm);
        WritableRaster gray = oimage.getRaster();
        WritableRaster out = image_r.getRaster();
        for (int y = 0; y < oimage.getHeight(); y++) {
            for (int x = 0; x < oimage.getWidth(); x++) {
                double level = gray.getSample(x, y, 0) / 255.0 + DITHER_MASK_441[y % 4][x % 4];
                out.setSample(x, y, 0, level >= 1.0 ? 1 : 0);
            }
        }

        g.dispose();

        return image_r;
    }
}
