/*
 * Wraps a BufferedImage that was decoded from bytes, created blank, or taken from a brush, and
 * encodes it back out to a Stream2. Encoding first goes to an in-memory buffer, so the stream
 * receives either the whole encoded image or nothing when the encoder fails. Formats that drop
 * alpha go through opaque(), which composites the raster over white. After dispose the image is
 * gone, so the size getters and save methods must not be used.
 */
package com.belvovio.viewer.internal.c.a.i.internal.archive;

import com.belvovio.viewer.internal.common.lib.imaging.internal.Exceptions.Exception;
import com.belvovio.viewer.internal.drawing5.ImageBrush;
import com.belvovio.viewer.internal.imaging.render2.ImageCodec2;
import com.belvovio.viewer.internal.io.stream2.Stream2;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.MemoryCacheImageOutputStream;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A decoded raster. The pixel format is the ImageCodec2 code of the data it was decoded from
 * (0 for a new blank raster).
 */
public class RasterImage2 {
    private BufferedImage image;
    private final int pixelFormat;

    public RasterImage2(int width, int height) {
        // A new ARGB raster starts with every pixel zero, which is fully transparent.
        this(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
    }

    public RasterImage2(BufferedImage image) {
        this.image = image;
        this.pixelFormat = 0;
    }

    /**
     * Decodes image bytes; data that no decoder reads throws Exception.
     */
    public RasterImage2(byte[] data) {
        try {
            // ImageIO.read returns null instead of throwing when no installed reader recognises
            // the data, hence the null check below.
            image = ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException | RuntimeException e) {
            throw new Exception("Cannot decode image data.", e);
        }
        if (image == null) {
            throw new Exception("Cannot decode image data.", null);
        }
        // The format is detected only after a successful decode; the other constructors leave it
        // 0.
        pixelFormat = ImageCodec2.detectFormat(data);
    }

    public RasterImage2(ImageBrush brush) {
        this(brush.getImage());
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

    public int getPixelFormat() {
        return pixelFormat;
    }

    /**
     * Encodes the raster in the format with the given code and writes it to the stream.
     */
    public void saveToStream(Stream2 stream, int format) {
        // Codes 4 and 1 are flattened onto white first; every other code keeps the alpha channel.
        BufferedImage source = format == 4 || format == 1 ? opaque() : image;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // ImageIO.write returns false when no writer exists for the extension name.
            if (!ImageIO.write(source, ImageCodec2.extensionFor(format), out)) {
                throw new Exception("No encoder for format " + format + ".", null);
            }
        } catch (IOException e) {
            throw new Exception("Cannot encode image.", e);
        }
        stream.write(out.toByteArray(), 0, out.size());
    }

    /**
     * Encodes the raster as JPEG at a quality from 0 to 100, transparent pixels over white.
     */
    public void saveAsJpeg(Stream2 stream, int quality) {
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Closing the cache stream in try-with-resources flushes it into out before the bytes are
        // copied to the stream.
        try (MemoryCacheImageOutputStream ios = new MemoryCacheImageOutputStream(out)) {
            writer.setOutput(ios);
            ImageWriteParam param = writer.getDefaultWriteParam();
            param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            // Quality 75 becomes 0.75, the 0 to 1 range the writer expects.
            param.setCompressionQuality(quality / 100f);
            writer.write(null, new IIOImage(opaque(), null, null), param);
        } catch (IOException e) {
            throw new Exception("Cannot encode image.", e);
        } finally {
            writer.dispose();
        }
        stream.write(out.toByteArray(), 0, out.size());
    }

    public void dispose() {
        // The null check makes a second dispose do nothing.
        if (image != null) {
            image.flush();
            image = null;
        }
    }

    private BufferedImage opaque() {
        BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = rgb.createGraphics();
        try {
            // Drawing with a white background colour composites transparent pixels over white, so
            // a half-transparent black pixel comes out mid grey.
            g.drawImage(image, 0, 0, Color.WHITE, null);
        } finally {
            g.dispose();
        }
        return rgb;
    }
}
