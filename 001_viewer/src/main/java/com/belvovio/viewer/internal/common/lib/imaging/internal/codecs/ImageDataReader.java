/*
 * Reports whether a byte array looks like TIFF and also decodes. A cheap header check runs first
 * and a full decode of image 0 runs second; any failure gives false.
 */
package com.belvovio.viewer.internal.common.lib.imaging.internal.codecs;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Iterator;

/**
 * Checks TIFF data: the header ("II*\0" or "MM\0*") and that the first image decodes.
 */
public class ImageDataReader {
    private final byte[] data;

    public ImageDataReader(byte[] data) {
        this.data = data;
    }

    public boolean isSupported() {
        // Needs at least 8 bytes. Bytes 0 to 3 must be II, 42, 0 or MM, 0, 42, so data starting
        // with MM, 0, 42 passes this step.
        boolean header = data.length >= 8 && (data[0] == 'I' && data[1] == 'I' && data[2] == 42 && data[3] == 0
                || data[0] == 'M' && data[1] == 'M' && data[2] == 0 && data[3] == 42);
        if (!header) {
            return false;
        }
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(data))) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
            if (!readers.hasNext()) {
                return false;
            }
            ImageReader reader = readers.next();
            try {
                reader.setInput(in);
                // The first reader that ImageIO offers decodes image 0; a failed decode throws and
                // the catch below turns it into false.
                return reader.read(0) != null;
            } finally {
                reader.dispose();
            }
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }
}
