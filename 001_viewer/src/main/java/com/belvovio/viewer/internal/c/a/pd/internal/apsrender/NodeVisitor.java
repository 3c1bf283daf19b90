/*
 * ApsGraphicsRenderer hands this visitor to path.accept and reads getResult afterwards; the result
 * is null until visit has run. Each visit builds a fresh GraphicsPath, so reusing a visitor on
 * another path replaces the earlier result.
 */
package com.belvovio.viewer.internal.c.a.pd.internal.apsrender;

import com.belvovio.viewer.internal.c.a.pd.internal.brushes2.GraphicsPath;
import com.belvovio.viewer.internal.drawing5.Matrix2;
import com.belvovio.viewer.internal.foundation.rendering.ApsNode;
import com.belvovio.viewer.internal.foundation.rendering.BezierSegment;
import com.belvovio.viewer.internal.foundation.rendering.PathFigure2;
import com.belvovio.viewer.internal.foundation.rendering.Path2;
import com.belvovio.viewer.internal.foundation.rendering.PolyLineSegment2;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;

/**
 * Turns an APS path (figures of line and Bézier segments) into a {@link GraphicsPath}, with the
 * path's transform applied.
 */
public class NodeVisitor {
    private GraphicsPath result;

    public void visit(Path2 path) {
        result = new GraphicsPath(path.getFillRule());
        for (ApsNode node : path.getNodes()) {
            // Children of the path that are not figures are skipped.
            if (!(node instanceof PathFigure2)) {
                continue;
            }
            PathFigure2 figure = (PathFigure2) node;
            // Marking a figure start before each figure makes its first segment begin with a
            // moveTo instead of a line from the previous figure's end.
            result.markFigureStart();
            for (ApsNode segment : figure.getNodes()) {
                if (segment instanceof PolyLineSegment2) {
                    result.addLines(((PolyLineSegment2) segment).getPoints().toArray(new PointF2[0]));
                } else if (segment instanceof BezierSegment) {
                    BezierSegment b = (BezierSegment) segment;
                    result.addBezier(b.getStart(), b.getControl1(), b.getControl2(), b.getEnd());
                }
            }
            if (figure.isClosed()) {
                result.closeLastFigure();
            }
        }
        // The transform is applied once, to the whole path, after all figures are built.
        Matrix2 transform = path.getTransform();
        if (transform != null) {
            result.transform(transform);
        }
    }

    public GraphicsPath getResult() {
        return result;
    }

    /**
     * Same as {@link #getResult()}.
     */
    public GraphicsPath getPath() {
        return result;
    }
}
