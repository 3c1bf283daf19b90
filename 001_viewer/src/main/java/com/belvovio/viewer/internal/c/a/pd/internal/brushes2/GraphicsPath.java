/*
 * Wraps a Path2D.Float and tracks whether the next added point starts a figure. moveOrLine opens a
 * figure with moveTo when that flag is set or the path is empty; otherwise it joins with a line
 * and skips a line to the point already reached. markFigureStart and closeLastFigure set the flag,
 * and the first move clears it. Geometry is read back as a shape, a segment count or bounds, and
 * dispose empties the path in place.
 */
package com.belvovio.viewer.internal.c.a.pd.internal.brushes2;

import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.Rectangle2;
import com.belvovio.viewer.internal.drawing5.Matrix2;
import com.belvovio.viewer.internal.foundation.drawing.Pen;

import java.awt.Shape;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A path of figures over a Java2D {@link Path2D}. Fill mode 0 is even-odd, 1 non-zero. Lines
 * and curves join the current figure; {@link #markFigureStart()} makes the next one start a new
 * figure.
 */
public class GraphicsPath {
    private final Path2D.Float path;
    /**
     * Starts true, so the first segment added to a new path opens with moveTo.
     */
    private boolean newFigure = true;

    /**
     * An empty path with the even-odd fill mode.
     */
    public GraphicsPath() {
        this(0);
    }

    public GraphicsPath(int fillMode) {
        path = new Path2D.Float(fillMode == 0 ? Path2D.WIND_EVEN_ODD : Path2D.WIND_NON_ZERO);
    }

    private GraphicsPath(Path2D.Float path) {
        this.path = path;
    }

    private void moveOrLine(PointF2 point) {
        // The null check also covers a path emptied by dispose while the flag is false.
        if (newFigure || path.getCurrentPoint() == null) {
            path.moveTo(point.getX(), point.getY());
            newFigure = false;
        } else {
            Point2D current = path.getCurrentPoint();
            // Exact equality only: a start point equal to the current point adds no zero-length
            // line, so consecutive segments sharing an endpoint join without a duplicate point.
            if (current.getX() != point.getX() || current.getY() != point.getY()) {
                path.lineTo(point.getX(), point.getY());
            }
        }
    }

    public void addLine(PointF2 from, PointF2 to) {
        moveOrLine(from);
        path.lineTo(to.getX(), to.getY());
    }

    public void addLines(PointF2[] points) {
        for (int i = 0; i < points.length; i++) {
            // Only the first point may start a figure and the rest become lines, so a one-point
            // array only moves.
            if (i == 0) {
                moveOrLine(points[0]);
            } else {
                path.lineTo(points[i].getX(), points[i].getY());
            }
        }
    }

    public void addBezier(PointF2 start, PointF2 control1, PointF2 control2, PointF2 end) {
        moveOrLine(start);
        path.curveTo(control1.getX(), control1.getY(), control2.getX(), control2.getY(), end.getX(), end.getY());
    }

    public void closeLastFigure() {
        // Path2D.closePath on a path with no moveto throws IllegalPathStateException. The flag is
        // set either way, so the next segment starts a new figure.
        if (path.getCurrentPoint() != null) {
            path.closePath();
        }
        newFigure = true;
    }

    public void markFigureStart() {
        newFigure = true;
    }

    public GraphicsPath deepClone() {
        // The cloned Path2D holds its own coordinates, so transforming one path leaves the other
        // unchanged.
        GraphicsPath copy = new GraphicsPath((Path2D.Float) path.clone());
        copy.newFigure = newFigure;
        return copy;
    }

    public void transform(Matrix2 matrix) {
        path.transform(matrix.toAffineTransform());
    }

    public int getPointCount() {
        int count = 0;
        // Counts segments (move, line, curve, close), not coordinate pairs, so a closed
        // three-point polyline gives 4.
        for (PathIterator it = path.getPathIterator(null); !it.isDone(); it.next()) {
            count++;
        }
        return count;
    }

    /**
     * The bounds after the transform (none when null), widened by half the pen's width.
     */
    public Rectangle2 getBounds(Matrix2 matrix, Pen pen) {
        Shape shape = matrix == null ? path : matrix.toAffineTransform().createTransformedShape(path);
        Rectangle2D b = shape.getBounds2D();
        // Half the pen width goes on each side, so bounds 0,0,10,10 with a pen 2 wide give
        // -1,-1,12,12.
        float half = pen == null ? 0f : pen.getWidth() / 2f;
        return new Rectangle2((float) b.getX() - half, (float) b.getY() - half, (float) b.getWidth() + 2 * half, (float) b.getHeight() + 2 * half);
    }

    public Rectangle2 getRenderBounds() {
        return getBounds(null, null);
    }

    public Shape toShape() {
        // Returns the live path rather than a copy, so later additions show up in the returned
        // shape.
        return path;
    }

    public void dispose() {
        path.reset();
    }
}
