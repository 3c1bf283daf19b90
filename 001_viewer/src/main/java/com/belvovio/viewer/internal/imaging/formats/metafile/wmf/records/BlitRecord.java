package com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records;

import com.belvovio.viewer.internal.emf.codec.DataReader;
import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

/**
 * A block transfer: an image drawn from a source rectangle into a destination rectangle, or,
 * without an image, the destination filled as the raster operation says (pattern copy, black,
 * white, invert).
 */
public abstract class BlitRecord extends BaseRecord {
    protected int rasterOperation;
    protected Rectangle2D source;
    protected Rectangle2D destination;
    protected BufferedImage image;

    protected BlitRecord(int recordType) {
        super(recordType);
    }

    /**
     * Reads a block transfer body: raster operation, for a stretch the source height and width,
     * the source point, a reserved word when no bitmap follows (the body then has 18 bytes, 22 for
     * a stretch), the destination height, width and point, then the bitmap: a DIB or a Bitmap16.
     */
    protected void parseBlit(byte[] data, int offset, int length, boolean stretch, boolean dib) throws EmfException {
        rasterOperation = DataReader.readInt(data, offset);
        int p = offset + 4;
        int srcHeight = 0;
        int srcWidth = 0;
        if (stretch) {
            srcHeight = readShort(data, p);
            srcWidth = readShort(data, p + 2);
            p += 4;
        }
        int ySrc = readShort(data, p);
        int xSrc = readShort(data, p + 2);
        p += 4;
        boolean withImage = length != (stretch ? 22 : 18);
        if (!withImage) {
            p += 2;
        }
        int height = readShort(data, p);
        int width = readShort(data, p + 2);
        destination = new Rectangle2D.Double(readShort(data, p + 6), readShort(data, p + 4), width, height);
        p += 8;
        if (withImage) {
            image = dib ? DibImage.decode(data, p, offset + length - p) : readBitmap16(data, p, p + 14);
            source = stretch ? new Rectangle2D.Double(xSrc, ySrc, srcWidth, srcHeight) : new Rectangle2D.Double(xSrc, ySrc, width, height);
        }
    }

    /**
     * Reads a Bitmap16 object: type, width, height, bytes per scan line, planes, bits per pixel,
     * then the scan lines top to bottom. 1-bit pixels are black (0) and white (1).
     */
    protected static BufferedImage readBitmap16(byte[] data, int offset, int bitsOffset) throws EmfException {
        int width = DataReader.readShort(data, offset + 2);
        int height = DataReader.readShort(data, offset + 4);
        int widthBytes = DataReader.readShort(data, offset + 6);
        int bitsPixel = data[offset + 9];
        if (width <= 0 || height <= 0) {
            throw new EmfException("Empty bitmap.");
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            int line = bitsOffset + y * widthBytes;
            for (int x = 0; x < width; x++) {
                int rgb;
                if (bitsPixel == 1) {
                    rgb = (data[line + x / 8] >> (7 - x % 8) & 1) == 0 ? 0 : 0xffffff;
                } else {
                    int p = line + x * (bitsPixel / 8);
                    rgb = (data[p] & 0xff) | (data[p + 1] & 0xff) << 8 | (data[p + 2] & 0xff) << 16;
                }
                image.setRGB(x, y, rgb);
            }
        }
        return image;
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        if (image != null) {
            context.drawImage(image, source, destination);
            return;
        }
        switch (rasterOperation) {
            case 0x00000042:
                context.fill(destination, new RenderContext2.Brush(0, Color.BLACK, 0));
                break;
            case 0x00FF0062:
                context.fill(destination, new RenderContext2.Brush(0, Color.WHITE, 0));
                break;
            case 0x00550009:
            case 0x005A0049:
                context.invert(destination);
                break;
            default:
                context.fill(destination, context.getRenderState().brush);
        }
    }
}
