package com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records;

import java.awt.geom.Arc2D;
import java.awt.geom.Rectangle2D;

/**
 * An arc record: end radial point, start radial point (y first), then the box of the ellipse.
 */
public abstract class ArcShapeRecord extends BoxRecord {
    private double startX;
    private double startY;
    private double endX;
    private double endY;

    protected ArcShapeRecord(int recordType) {
        super(recordType);
    }

    @Override
    public void parse(byte[] data, int offset, int length) {
        endY = readShort(data, offset);
        endX = readShort(data, offset + 2);
        startY = readShort(data, offset + 4);
        startX = readShort(data, offset + 6);
        readBox(data, offset + 8);
    }

    /**
     * The arc of the box's ellipse counter-clockwise from the start radial to the end radial.
     */
    protected Arc2D arc(int type) {
        Rectangle2D box = getBox();
        double start = angle(box, startX, startY);
        double extent = angle(box, endX, endY) - start;
        if (extent <= 0) {
            extent += 360;
        }
        return new Arc2D.Double(box, start, extent, type);
    }

    private static double angle(Rectangle2D box, double x, double y) {
        return Math.toDegrees(Math.atan2(-(y - box.getCenterY()) / box.getHeight(), (x - box.getCenterX()) / box.getWidth()));
    }
}
