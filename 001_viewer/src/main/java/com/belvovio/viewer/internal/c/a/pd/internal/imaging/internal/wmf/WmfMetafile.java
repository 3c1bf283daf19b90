package com.belvovio.viewer.internal.c.a.pd.internal.imaging.internal.wmf;

import com.belvovio.viewer.internal.c.a.i.internal.drawing6.SizeF;
import com.belvovio.viewer.internal.codepages.Rectangle2;
import com.belvovio.viewer.internal.c.a.pd.internal.drawing3.RectangleF2;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.Size2;
import com.belvovio.viewer.internal.emf.codec.DataReader;

/**
 * The header data of a WMF image: its size in pixels, the number of objects its records create,
 * and the placeable header (bounding box in logical units, units per inch, flags, and the frame:
 * the box in pixels at 96 dpi).
 */
public class WmfMetafile {
    public static final int PLACEABLE_KEY = 0x9AC6CDD7;

    private int width;
    private int height;
    private int numObjects;
    private boolean placeable;
    private final PlaceableHeader placeableHeader = new PlaceableHeader();

    public WmfMetafile() {
    }

    /**
     * A placeable metafile of the size, one logical unit per pixel.
     */
    public WmfMetafile(int width, int height) {
        this.width = width;
        this.height = height;
        this.placeable = true;
        placeableHeader.boundingBox = new Rectangle2(0, 0, width, height);
        placeableHeader.frame = new RectangleF2(0, 0, width, height);
    }

    /**
     * Reads the 22-byte placeable header: key, handle, box (left, top, right, bottom), units per
     * inch, flags (the reserved field), checksum.
     */
    public void readPlaceable(byte[] data) {
        int left = DataReader.readShort(data, 6);
        int top = DataReader.readShort(data, 8);
        placeableHeader.boundingBox = new Rectangle2(left, top, DataReader.readShort(data, 10) - left, DataReader.readShort(data, 12) - top);
        placeableHeader.inch = DataReader.readUnsignedShort(data, 14);
        placeableHeader.flags = DataReader.readInt(data, 16);
        width = placeableHeader.toPixels(placeableHeader.boundingBox.getWidth());
        height = placeableHeader.toPixels(placeableHeader.boundingBox.getHeight());
        placeableHeader.frame = new RectangleF2(0, 0, width, height);
        placeable = true;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getNumObjects() {
        return numObjects;
    }

    public void setNumObjects(int numObjects) {
        this.numObjects = numObjects;
    }

    public boolean isPlaceable() {
        return placeable;
    }

    public PlaceableHeader getPlaceableHeader() {
        return placeableHeader;
    }

    /**
     * The placeable header of a WMF image.
     */
    public static final class PlaceableHeader {
        private Rectangle2 boundingBox = new Rectangle2(0, 0, 0, 0);
        private RectangleF2 frame = new RectangleF2(PointF2.getEmpty(), new SizeF(0, 0));
        private int inch = 96;
        private int flags;

        public int getFlags() {
            return flags;
        }

        public void setFlags(int flags) {
            this.flags = flags;
        }

        public int getInch() {
            return inch;
        }

        public Rectangle2 getBoundingBox() {
            return boundingBox;
        }

        public RectangleF2 getFrame() {
            return frame;
        }

        /**
         * Sets the frame and returns it.
         */
        public RectangleF2 setFrame(RectangleF2 frame) {
            this.frame = frame;
            return frame;
        }

        /**
         * Pixels (at 96 dpi) in logical units.
         */
        public int scale(int pixels) {
            return Math.round(pixels * inch / 96f);
        }

        int toPixels(int units) {
            return inch == 0 ? units : Math.round(units * 96f / inch);
        }

        /**
         * Gives the bounding box the size, in logical units, keeping its corner.
         */
        public void setSize(Size2 size) {
            boundingBox = new Rectangle2(boundingBox.getX(), boundingBox.getY(), size.getWidth(), size.getHeight());
        }
    }
}
