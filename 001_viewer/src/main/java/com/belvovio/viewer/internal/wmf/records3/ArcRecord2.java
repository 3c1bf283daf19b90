/*
 * Reads an arc record's end and start points ahead of its bounding rectangle, then turns them into
 * a Java2D arc. Subclasses call createArc only after parseBody or the full constructor has set the
 * bounds and both points, since it reads all three.
 */
package com.belvovio.viewer.internal.wmf.records3;

import com.belvovio.viewer.internal.c.a.s.c.colors.ByteReader;
import com.belvovio.viewer.internal.core.engine.shared.imaging.exceptions.ViewerException;
import com.belvovio.viewer.internal.core.lib.shapes3.common.records.RectangleRecord;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.io.IOException;

public abstract class ArcRecord2 extends RectangleRecord
{
    Point startPoint;
    Point endPoint;

    public ArcRecord2()
    {
    }

    protected ArcRecord2(Rectangle bounds, Point startPoint, Point endPoint)
    {
        super(bounds);
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    @Override
    public void parseBody(byte[] buffer, int recordStart, int recordLength) throws ViewerException, IOException
    {
        // Each point is stored as two shorts with y first and x second, so x is read at offset 2.
        // The end point comes before the start point.
        this.endPoint = new Point(ByteReader.readShort(buffer, recordStart + 2), ByteReader.readShort(buffer, recordStart));
        recordStart += 4;
        this.startPoint = new Point(ByteReader.readShort(buffer, recordStart + 2), ByteReader.readShort(buffer, recordStart));
        recordStart += 4;
        super.parseBody(buffer, recordStart, recordLength);
    }

    protected final Arc2D.Float createArc(int arcDirection, int arcType)
    {
        float startAngle = this.angleOf(this.startPoint);
        float endAngle = this.angleOf(this.endPoint);

        // Direction 2 forces a sweep of zero or less, and any other value a sweep of zero or more.
        // For example, start 90, end 0 and direction 1 give end 360 and sweep 270.
        if (arcDirection == 2)
        {
            if (endAngle > startAngle)
                endAngle -= 360;
        }
        else if (endAngle < startAngle)
            endAngle += 360;

        float sweep = endAngle - startAngle;
        // Equal angles are taken as a full ellipse, so a near-zero sweep becomes 360.
        if (Math.abs(sweep) < 0.00001)
            sweep = 360;

        return new Arc2D.Float(this.bounds, startAngle, sweep, arcType);
    }

    private final float angleOf(Point point)
    {
        double cx = this.bounds.getCenterX();
        double cy = this.bounds.getCenterY();

        double dx = point.x - cx;
        double dy = point.y - cy;

        double h = Math.sqrt(dx * dx + dy * dy);
        double cosAngle = dx / h;
        double sinAngle = dy / h;

        // The angle is negated because screen y grows downward while Arc2D angles run
        // counterclockwise, so a point straight above the center gives 90. Negative results are
        // shifted up by 360.
        float degrees = (float) (-Math.atan2(sinAngle, cosAngle) * 180.0 / Math.PI);

        if (degrees < 0)
            degrees += 360;

        return degrees;
    }
}
