/*
 * Turns a GraphicsPath into a path-data string by acting as the NodeVisitor passed to path.render.
 * toPathData starts a fresh TextBuilder and writes an F 1 prefix when the fill mode is 1. The
 * visit callbacks then append to it: visitFigure sets startOfPath so each figure's first segment
 * begins with M, later points become L, Bezier segments add C, and endFigure appends Z for closed
 * figures. Because builder and startOfPath are fields, calls on one instance must not overlap.
 */
package com.belvovio.viewer.internal.xps;

import com.belvovio.viewer.internal.drawing6.FloatPoint;
import com.belvovio.viewer.internal.c.a.i.internal.archive.HexUtils;
import com.belvovio.viewer.internal.drawing.paths.BezierSegment;
import com.belvovio.viewer.internal.drawing.paths.Figure;
import com.belvovio.viewer.internal.drawing.paths.GraphicsPath;
import com.belvovio.viewer.internal.drawing.paths.NodeVisitor;
import com.belvovio.viewer.internal.drawing.paths.PolyLineSegment2;
import com.belvovio.viewer.internal.text.encodings.TextBuilder;
import com.belvovio.viewer.internal.collections.dictionary.ObjectList;

public class PathDataWriter extends NodeVisitor {
    private TextBuilder builder;
    private boolean startOfPath;

    public String toPathData(GraphicsPath path) {
        builder = new TextBuilder();

        if (path.getFillMode() == 1) {
            builder.append("F 1 ");
        }

        path.render(this);
        return builder.toString();
    }

    @Override
    public void visitFigure(Figure figure) {
        startOfPath = true;
    }

    @Override
    public void endFigure(Figure figure) {
        if (figure.isClosed()) {
            builder.append("Z");
        }
    }

    @Override
    public void visitPolyLine(PolyLineSegment2 segment) {
        // A polyline that starts a figure spends its first point on M, so a one-point polyline
        // emits only M.
        ObjectList points = segment.getPoints();

        if (points.isEmpty()) {
            return;
        }

        int index = 0;

        if (startOfPath) {
            writeMoveTo((FloatPoint) points.get_Item(index));
            index++;
            startOfPath = false;
        }

        int count = points.size();

        for (int i = index; i < count; i++) {
            writeLineTo((FloatPoint) points.get_Item(i));
        }
    }

    @Override
    public void visitBezier(BezierSegment segment) {
        // A Bezier after other segments first draws L to its own start point, so the output stays
        // connected even when the previous segment ended elsewhere.
        if (startOfPath) {
            writeMoveTo(segment.getCurve().getStart());
            startOfPath = false;
        } else {
            writeLineTo(segment.getCurve().getStart());
        }

        writeCurveTo(new FloatPoint[]{
                segment.getCurve().getControl1(),
                segment.getCurve().getControl2(),
                segment.getCurve().getEnd()
        });
    }

    private void writeMoveTo(FloatPoint point) {
        builder.append("M");
        writePoint(point);
    }

    private void writeLineTo(FloatPoint point) {
        builder.append("L");
        writePoint(point);
    }

    private void writeCurveTo(FloatPoint[] points) {
        builder.append("C");
        for (FloatPoint point : points) {
            writePoint(point);
        }
    }

    /**
     * Each point is written as x,y followed by a space, e.g. M x,y L x,y Z for a closed two-point
     * figure, so Z needs no separator of its own.
     */
    private void writePoint(FloatPoint point) {
        builder.append(HexUtils.toCoordinateString(point.getX()));
        builder.append(",");
        builder.append(HexUtils.toCoordinateString(point.getY()));
        builder.append(" ");
    }
}
