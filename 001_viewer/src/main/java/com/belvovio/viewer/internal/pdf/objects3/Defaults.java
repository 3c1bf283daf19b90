package com.belvovio.viewer.internal.pdf.objects3;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;

/**
 * Image data the drawing output takes: PNG and JPEG go as they are; other pictures that can be
 * read (BMP, GIF, TIFF…) are converted to PNG first.
 */
public final class Defaults {
    private Defaults() {
    }

    /**
     * True for a readable picture that is neither PNG nor JPEG.
     */
    public static boolean needsConversion(byte[] data) throws IOException {
        String format = formatOf(data);
        return format != null && !format.equalsIgnoreCase("png") && !format.equalsIgnoreCase("jpeg");
    }

    /**
     * The whole picture, in pixels.
     */
    public static ScaledRectangle getBounds(byte[] data) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
        return new ScaledRectangle(0, 0, image.getWidth(), image.getHeight());
    }

    /**
     * The part of the picture inside the bounds, as PNG.
     */
    public static byte[] convert(byte[] data, ScaledRectangle bounds) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
        BufferedImage part = image.getSubimage(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(part, "png", out);
        return out.toByteArray();
    }

    private static String formatOf(byte[] data) throws IOException {
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(data))) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
            return readers.hasNext() ? readers.next().getFormatName() : null;
        }
    }
}
