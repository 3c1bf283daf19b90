package com.belvovio.viewer.internal.c.a.pd.internal.graphics6;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Iterator;

/**
 * Reads the size of an encoded image without decoding its pixels. Flag 0x1000 would tell that
 * the image carries its own resolution; ImageIO gives none, so the flags are 0 and the width and
 * height are the pixel size.
 */
public final class ImageReader2 {
    private final Size2 size;

    private ImageReader2(Size2 size) {
        this.size = size;
    }

    /**
     * A reader of the data; the size is {@link Size2#Empty} when the format is not recognised.
     */
    public static ImageReader2 create(byte[] data) {
        try (ImageInputStream input = ImageIO.createImageInputStream(new ByteArrayInputStream(data))) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(input);
            if (!readers.hasNext()) {
                return new ImageReader2(Size2.Empty);
            }
            ImageReader reader = readers.next();
            reader.setInput(input);
            Size2 size = new Size2(reader.getWidth(0), reader.getHeight(0));
            reader.dispose();
            return new ImageReader2(size);
        } catch (IOException e) {
            return new ImageReader2(Size2.Empty);
        }
    }

    public int getFlags() {
        return 0;
    }

    public int getWidth() {
        return size.getWidth();
    }

    public int getHeight() {
        return size.getHeight();
    }

    public Size2 getSize() {
        return size;
    }

    public void dispose() {
    }
}
