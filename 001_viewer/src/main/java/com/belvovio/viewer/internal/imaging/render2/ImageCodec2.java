/*
 * Sniffs image bytes and reads their size. detectFormat compares the leading bytes with fixed
 * signatures to give a format code, and extensionFor maps a code to a file extension. readBounds
 * uses the first matching ImageIO reader to get pixel width, height and dpi, falling back to 96
 * dpi per axis.
 */
package com.belvovio.viewer.internal.imaging.render2;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Iterator;

/**
 * Image format codes (0 unknown, 1 BMP, 4 JPEG, 5 PNG, 7 GIF, 8 TIFF), detected from the leading
 * bytes, and the pixel size and resolution of encoded images.
 */
public final class ImageCodec2 {
    private static final double DEFAULT_DPI = 96.0;

    private ImageCodec2() {
    }

    /**
     * Checks run in order and the first match wins; data shorter than every signature, including
     * an empty array, gives 0.
     */
    public static int detectFormat(byte[] data) {
        if (startsWith(data, 0xFF, 0xD8)) {
            return 4;
        }
        if (startsWith(data, 0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A)) {
            return 5;
        }
        // TIFF: a little-endian II or big-endian MM mark, then 42 in that byte order.
        if (startsWith(data, 'I', 'I', 42, 0) || startsWith(data, 'M', 'M', 0, 42)) {
            return 8;
        }
        if (startsWith(data, 'G', 'I', 'F', '8')) {
            return 7;
        }
        if (startsWith(data, 'B', 'M')) {
            return 1;
        }
        return 0;
    }

    /**
     * File extension of a format code, also its ImageIO format name; unknown codes give "bin".
     */
    public static String extensionFor(int format) {
        switch (format) {
            case 1:
                return "bmp";
            case 4:
                return "jpg";
            case 5:
                return "png";
            case 7:
                return "gif";
            case 8:
                return "tif";
            default:
                return "bin";
        }
    }

    /**
     * Pixel size and resolution of the first image in the data; the resolution is 96 dpi when the
     * image does not give one.
     */
    public static RasterBounds readBounds(byte[] data) {
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(data))) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
            // ImageIO picks readers by content, so bytes with no matching plugin fail here with an
            // unchecked exception.
            if (!readers.hasNext()) {
                throw new IllegalArgumentException("Unsupported image format.");
            }
            ImageReader reader = readers.next();
            try {
                reader.setInput(in);
                // Only image 0 is used; the size and resolution of later frames are ignored.
                IIOMetadata metadata = reader.getImageMetadata(0);
                double dpiX = DEFAULT_DPI;
                double dpiY = DEFAULT_DPI;
                // Resolution comes only from the standard metadata tree, so a reader that does not
                // support it keeps 96 dpi.
                if (metadata != null && metadata.isStandardMetadataFormatSupported()) {
                    IIOMetadataNode root = (IIOMetadataNode) metadata.getAsTree("javax_imageio_1.0");
                    dpiX = dpiFrom(root, "HorizontalPixelSize", dpiX);
                    dpiY = dpiFrom(root, "VerticalPixelSize", dpiY);
                }
                return new RasterBounds(reader.getWidth(0), reader.getHeight(0), dpiX, dpiY);
            } finally {
                // The reader is disposed even when reading the metadata or size throws.
                reader.dispose();
            }
        } catch (IOException e) {
            // I/O failures are rethrown unchecked with the cause attached.
            throw new IllegalArgumentException("Unreadable image data.", e);
        }
    }

    // Standard metadata gives the pixel size in millimetres.
    private static double dpiFrom(IIOMetadataNode root, String name, double fallback) {
        if (root.getElementsByTagName(name).getLength() == 0) {
            return fallback;
        }
        double mm = Double.parseDouble(((IIOMetadataNode) root.getElementsByTagName(name).item(0)).getAttribute("value"));
        // A pixel size of 0.2645833 mm gives 25.4 / 0.2645833 = 96 dpi; zero or negative sizes
        // keep the fallback.
        return mm > 0 ? 25.4 / mm : fallback;
    }

    private static boolean startsWith(byte[] data, int... prefix) {
        if (data.length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            // Java bytes are signed, so without the mask 0x89 would read as -119 and never match.
            if ((data[i] & 0xFF) != prefix[i]) {
                return false;
            }
        }
        return true;
    }
}
