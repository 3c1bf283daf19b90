/*
 * Holds the geometry shared by records that draw an arc-bounded shape inside the bounding
 * rectangle kept by BoundsRecord. read and writeTo handle two points ahead of the rectangle bytes
 * that the superclass reads and writes, so getLength adds those 8 bytes to the superclass length.
 * During play, subclasses call createArc, which turns the two points into angles around the
 * rectangle centre and builds an Arc2D with the closure type they ask for.
 */
package com.belvovio.viewer.internal.wmf.draw;

import com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors.GraphicsException;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.util.ByteUtils;
import com.belvovio.viewer.internal.core.graphics.imaging.wmf.records.BoundsRecord;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.io.IOException;

public abstract class ArcRecordBase extends BoundsRecord
{
    /**
     * Set by read or by the constructor; in the byte layout endPoint comes before startPoint.
     */
    Point startPoint;
    Point endPoint;

    public ArcRecordBase()
    {
    }

    protected ArcRecordBase(Rectangle rectangle, Point startPoint, Point endPoint)
    {
        super(rectangle);
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    @Override
    public void read(byte[] bytes, int offset, int length) throws GraphicsException, IOException
    {
        // Each point is stored as y first, then x, so x is read from offset + 2 and y from offset.
        endPoint = new Point(
            ByteUtils.readShort(bytes, offset + 2),
            ByteUtils.readShort(bytes, offset));
        offset += 4;

        startPoint = new Point(
            ByteUtils.readShort(bytes, offset + 2),
            ByteUtils.readShort(bytes, offset));
        offset += 4;

        // The superclass gets the offset just past the 8 point bytes but the unchanged length.
        super.read(bytes, offset, length);
    }

    @Override
    public int getLength()
    {
        return super.getLength() + 8;
    }

    @Override
    public int writeTo(byte[] bytes, int offset)
    {
        // The same reversed y-then-x order as read, with endPoint before startPoint, so a record
        // that is read and then written keeps its byte order.
        ByteUtils.writeReversedShortPoint(bytes, offset, endPoint);
        offset += 4;

        ByteUtils.writeReversedShortPoint(bytes, offset, startPoint);
        offset += 4;

        return super.writeTo(bytes, offset);
    }

    protected final Arc2D.Float createArc(int arcDirection, int type)
    {
        float startAngle = angleOf(startPoint);
        float endAngle = angleOf(endPoint);
        // Direction 2 sweeps towards smaller angles, any other direction towards larger ones
        if (arcDirection == 2)
        {
            if (endAngle > startAngle) endAngle -= 360f;
        }
        else
        {
            if (endAngle < startAngle) endAngle += 360f;
        }
        // Example: start 300, end 30 gives a sweep of +90; in direction 2, start 30, end 300 gives a
        // sweep of -90.
        float amount = endAngle - startAngle;
        // When both points give the same angle the sweep is near zero, and it becomes a full
        // 360-degree turn rather than an empty arc.
        if (Math.abs(amount) < 1e-05) amount = 360.0f;

        return new Arc2D.Float(rectangle, startAngle, amount, type);
    }

    private final float angleOf(Point p)
    {
        // The angle is measured from the rectangle centre, so only the direction of the point
        // matters, not its distance.
        double x = rectangle.getCenterX();
        double y = rectangle.getCenterY();
        double dx = p.x - x;
        double dy = p.y - y;
        double dist = Math.sqrt(dx * dx + dy * dy);
        double cos = dx / dist;
        double sin = dy / dist;
        // atan2 is negated because screen y grows downwards; a point straight above the centre has
        // negative dy, atan2 gives -90 degrees, and the result is 90.
        float angle = (float) (-Math.atan2(sin, cos) * 180.0 / Math.PI);
        // Folds the -180 to 180 range of atan2 into 0 to 360, so -45 becomes 315.
        if (angle < 0.0f) angle += 360.0f;
        return angle;
    }
}
