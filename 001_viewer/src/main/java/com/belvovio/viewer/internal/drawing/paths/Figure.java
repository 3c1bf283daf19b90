/*
 * Keeps a figure's polyline and Bézier segments in the order they were added. accept reports them
 * to a visitor between visitFigure and endFigure, and appendTo turns them into Java 2D path
 * commands, closing them only when the closed flag is set.
 */
package com.belvovio.viewer.internal.drawing.paths;

import com.belvovio.viewer.internal.collections.dictionary.ObjectList;
import com.belvovio.viewer.internal.core.api.impl.internal.paths.Node;
import com.belvovio.viewer.internal.drawing6.FloatPoint;
import com.belvovio.viewer.internal.drawing6.RectF;

import java.awt.geom.Path2D;

/**
 * One connected run of segments in a path, open or closed.
 */
public class Figure extends Node {
    /**
     * The add methods only put in PolyLineSegment2 and BezierSegment, and appendTo relies on this
     * when it casts every non-polyline to BezierSegment.
     */
    private final ObjectList<Node> segments = new ObjectList<>();
    private boolean closed;

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean value) {
        closed = value;
    }

    public void addPolyline(FloatPoint[] points) {
        segments.addItem(new PolyLineSegment2(points));
    }

    /**
     * The four corners clockwise from the top-left, as one polyline.
     */
    public void addRectangle(RectF rect) {
        // For left 0, top 0, right 10 and bottom 5 this gives (0,0), (10,0), (10,5), (0,5); the
        // edge back to (0,0) is drawn only if the figure is closed.
        addPolyline(new FloatPoint[]{
                new FloatPoint(rect.getLeft(), rect.getTop()),
                new FloatPoint(rect.getRight(), rect.getTop()),
                new FloatPoint(rect.getRight(), rect.getBottom()),
                new FloatPoint(rect.getLeft(), rect.getBottom())});
    }

    public void addSegments(BezierSegment segment) {
        segments.addItem(segment);
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitFigure(this);
        for (Node segment : segments) {
            segment.accept(visitor);
        }
        visitor.endFigure(this);
    }

    void appendTo(Path2D.Float shape) {
        // A fresh path has no current point, so the first polyline starts with moveTo instead of a
        // lineTo from the previous figure's end.
        Path2D.Float figure = new Path2D.Float();
        for (Node segment : segments) {
            if (segment instanceof PolyLineSegment2) {
                ((PolyLineSegment2) segment).appendTo(figure);
            } else {
                ((BezierSegment) segment).appendTo(figure);
            }
        }
        // Path2D throws IllegalPathStateException when a path with no initial moveTo is closed, so
        // an empty figure is left open.
        if (closed && figure.getCurrentPoint() != null) {
            figure.closePath();
        }
        shape.append(figure, false);
    }
}
