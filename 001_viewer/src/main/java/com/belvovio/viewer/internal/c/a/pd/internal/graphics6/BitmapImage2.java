package com.belvovio.viewer.internal.c.a.pd.internal.graphics6;

import com.belvovio.viewer.internal.c.a.pd.internal.imaging4.BitmapData2;
import com.belvovio.viewer.internal.c.a.pd.internal.imaging4.EncoderParameters2;
import com.belvovio.viewer.internal.c.a.pd.internal.imaging4.FormatInfo;
import com.belvovio.viewer.internal.c.a.pd.internal.imaging4.ImageFormat2;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.IO.MemoryStream2;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Iterator;

/**
 * A raster image over a {@link BufferedImage} (ImageIO reads and writes it). Pixel formats are
 * the .NET codes: 2498570 32-bit ARGB, 137224 24-bit RGB.
 */
public class BitmapImage2 {
    public static final int FORMAT_32BPP_ARGB = 2498570;
    public static final int FORMAT_24BPP_RGB = 137224;

    private final BufferedImage image;
    private final ImageFormat2 format;
    private float dpiX = 96f;
    private float dpiY = 96f;

    /**
     * A transparent image of the size.
     */
    public BitmapImage2(int width, int height, int pixelFormat) {
        this.image = new BufferedImage(width, height, pixelFormat == FORMAT_24BPP_RGB ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
        this.format = null;
    }

    /**
     * A transparent 32-bit ARGB image of the size.
     */
    public BitmapImage2(int width, int height) {
        this(width, height, FORMAT_32BPP_ARGB);
    }

    /**
     * Decodes the stream's data from its position.
     */
    public BitmapImage2(MemoryStream2 stream) {
        byte[] data = stream.toByteArray();
        try (ImageInputStream input = ImageIO.createImageInputStream(new ByteArrayInputStream(data))) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(input);
            if (!readers.hasNext()) {
                throw new IllegalArgumentException("Unsupported image format.");
            }
            ImageReader reader = readers.next();
            try {
                reader.setInput(input);
                this.format = ImageFormat2.fromName(reader.getFormatName());
                this.image = reader.read(0);
            } finally {
                reader.dispose();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public BufferedImage getImage() {
        return image;
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    /**
     * The file format it was read from, null for an image made in memory.
     */
    public ImageFormat2 getFormat() {
        return format;
    }

    public int getPixelFormat() {
        return image.getColorModel().hasAlpha() ? FORMAT_32BPP_ARGB : FORMAT_24BPP_RGB;
    }

    public void setResolution(float dpiX, float dpiY) {
        this.dpiX = dpiX;
        this.dpiY = dpiY;
    }

    public float getHorizontalResolution() {
        return dpiX;
    }

    public float getVerticalResolution() {
        return dpiY;
    }

    /**
     * Copies the region's pixels (B, G, R, A) out; mode 2 (write) stores them back on
     * {@link #hasMoreBits}.
     */
    public BitmapData2 lockRegion(java.awt.Rectangle region, int mode, int pixelFormat) {
        byte[] data = new byte[region.width * region.height * 4];
        for (int row = 0; row < region.height; row++) {
            for (int col = 0; col < region.width; col++) {
                int argb = image.getRGB(region.x + col, region.y + row);
                int i = (row * region.width + col) * 4;
                data[i] = (byte) argb;
                data[i + 1] = (byte) (argb >> 8);
                data[i + 2] = (byte) (argb >> 16);
                data[i + 3] = (byte) (argb >>> 24);
            }
        }
        return new BitmapData2(region.x, region.y, region.width, region.height, (mode & 2) != 0, data);
    }

    /**
     * Unlocks a region: a writable one has its pixels stored back into the image.
     */
    public void hasMoreBits(BitmapData2 data) {
        if (!data.isWritable()) {
            return;
        }
        byte[] p = data.getPixelData();
        for (int row = 0; row < data.getHeight(); row++) {
            for (int col = 0; col < data.getWidth(); col++) {
                int i = (row * data.getWidth() + col) * 4;
                int argb = (p[i] & 0xff) | (p[i + 1] & 0xff) << 8 | (p[i + 2] & 0xff) << 16 | (p[i + 3] & 0xff) << 24;
                image.setRGB(data.getX() + col, data.getY() + row, argb);
            }
        }
    }

    public void save(MemoryStream2 stream, ImageFormat2 format) {
        try {
            BufferedImage out = image;
            if (format.equals(ImageFormat2.jpeg()) && image.getColorModel().hasAlpha()) {
                out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics g = out.getGraphics();
                try {
                    g.drawImage(image, 0, 0, java.awt.Color.WHITE, null);
                } finally {
                    g.dispose();
                }
            }
            if (!ImageIO.write(out, format.getName(), stream.toOutputStream())) {
                throw new IllegalArgumentException("No encoder for " + format.getName() + ".");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Saves with the encoder's format; the parameters are not used by the ImageIO writers.
     */
    public void save(MemoryStream2 stream, FormatInfo encoder, EncoderParameters2 parameters) {
        save(stream, encoder.getFormat());
    }

    public void dispose() {
        image.flush();
    }
    /**
     * Saves in the format of an image codec code (4 JPEG, 5 PNG…, see ImageCodec2).
     */
    public void save(MemoryStream2 stream, int formatCode) {
        save(stream, ImageFormat2.fromName(com.belvovio.viewer.internal.imaging.render2.ImageCodec2.extensionFor(formatCode)));
    }
}
