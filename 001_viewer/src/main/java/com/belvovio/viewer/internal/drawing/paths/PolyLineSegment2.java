/*
 * Stores a polyline's points and writes them into a Java 2D path as connected straight lines.
 */
package com.belvovio.viewer.internal.drawing.paths;

import com.belvovio.viewer.internal.collections.dictionary.ObjectList;
import com.belvovio.viewer.internal.core.api.impl.internal.paths.Node;
import com.belvovio.viewer.internal.drawing6.FloatPoint;

import java.awt.geom.Path2D;

/**
 * Straight lines through a list of points.
 */
public class PolyLineSegment2 extends Node {
    private final ObjectList<FloatPoint> points = new ObjectList<>();

    /**
     * Copies the array's entries into the segment's own list, so later changes to the array itself
     * don't reach it.
     */
    public PolyLineSegment2(FloatPoint[] points) {
        for (FloatPoint point : points) {
            this.points.addItem(point);
        }
    }

    public ObjectList<FloatPoint> getPoints() {
        return points;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitPolyLine(this);
    }

    void appendTo(Path2D.Float shape) {
        for (FloatPoint p : points) {
            // Only a path without a current point gets moveTo, so a second polyline in the same
            // figure continues with lineTo from the first one's last point.
            if (shape.getCurrentPoint() == null) {
                shape.moveTo(p.getX(), p.getY());
            } else {
                shape.lineTo(p.getX(), p.getY());
            }
        }
    }
}
