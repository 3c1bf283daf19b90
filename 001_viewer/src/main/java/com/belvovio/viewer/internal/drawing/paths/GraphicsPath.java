/*
 * Holds figures that are drawn with one pen, brush, matrix and fill mode. fromText builds them
 * from a font's glyph outline, render and accept hand them to a NodeVisitor in order, and toShape
 * rebuilds a Java 2D path from them. The matrix is applied only to that rebuilt path, so the
 * stored figures keep their own coordinates.
 */
package com.belvovio.viewer.internal.drawing.paths;

import com.belvovio.viewer.internal.c.a.i.internal.fonttable.FontInfo;
import com.belvovio.viewer.internal.c.a.i.internal.paths.CanvasItem;
import com.belvovio.viewer.internal.collections.dictionary.ObjectList;
import com.belvovio.viewer.internal.drawing5.Brush2;
import com.belvovio.viewer.internal.drawing5.Matrix2;
import com.belvovio.viewer.internal.drawing5.Pen;
import com.belvovio.viewer.internal.drawing6.FloatPoint;
import com.belvovio.viewer.internal.drawing6.RectF;

import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * A vector path: figures filled by a brush and stroked by a pen, placed by a matrix. Fill mode 1
 * is non-zero winding, 0 even-odd.
 */
public class GraphicsPath extends CanvasItem {
    private final ObjectList<Figure> figures = new ObjectList<>();
    private Pen pen;
    private Brush2 brush;
    private Matrix2 matrix;
    private int fillMode;

    public GraphicsPath() {
    }

    public GraphicsPath(Pen pen) {
        this.pen = pen;
    }

    /**
     * The outlines of the text's glyphs, one figure per glyph contour, with the baseline at y=0.
     */
    public static GraphicsPath fromText(String text, FontInfo font, Brush2 fill, Pen stroke) {
        GraphicsPath path = new GraphicsPath(stroke);
        path.setBrush(fill);
        // A null transform gives the outline's coordinates as the glyph vector lays them out.
        PathIterator it = font.getFont().createGlyphVector(font.getRenderContext(), text).getOutline().getPathIterator(null);
        path.setFillMode(it.getWindingRule() == PathIterator.WIND_NON_ZERO ? 1 : 0);
        float[] c = new float[6];
        Figure figure = null;
        // line gathers the points of the current straight run, and current is the pen position,
        // where the next curve starts.
        List<FloatPoint> line = new ArrayList<>();
        FloatPoint current = null;
        for (; !it.isDone(); it.next()) {
            int type = it.currentSegment(c);
            // Any non-line segment ends the run, which is stored before the new segment is added
            // so that the figure keeps outline order; a run of one point makes no polyline. For
            // moveTo A, lineTo B, quadTo C the figure gets polyline A to B, then the curve from B.
            if (type != PathIterator.SEG_LINETO && line.size() > 1) {
                figure.addPolyline(line.toArray(new FloatPoint[0]));
            }
            if (type != PathIterator.SEG_LINETO) {
                line.clear();
            }
            switch (type) {
                case PathIterator.SEG_MOVETO:
                    figure = new Figure();
                    path.add(figure);
                    current = new FloatPoint(c[0], c[1]);
                    line.add(current);
                    break;
                case PathIterator.SEG_LINETO:
                    current = new FloatPoint(c[0], c[1]);
                    line.add(current);
                    break;
                case PathIterator.SEG_QUADTO:
                    // A quadratic curve is the cubic with controls 2/3 of the way to its control point.
                    FloatPoint end = new FloatPoint(c[2], c[3]);
                    // With current (0,0), control (3,3) and end (6,0), the cubic controls are
                    // (2,2) and (4,2).
                    figure.addSegments(new BezierSegment(current,
                            new FloatPoint(current.getX() + 2f / 3f * (c[0] - current.getX()), current.getY() + 2f / 3f * (c[1] - current.getY())),
                            new FloatPoint(end.getX() + 2f / 3f * (c[0] - end.getX()), end.getY() + 2f / 3f * (c[1] - end.getY())),
                            end));
                    current = end;
                    // The curve's end starts the next run, so a following lineTo D gives a
                    // polyline from that end to D.
                    line.add(current);
                    break;
                case PathIterator.SEG_CUBICTO:
                    end = new FloatPoint(c[4], c[5]);
                    figure.addSegments(new BezierSegment(current, new FloatPoint(c[0], c[1]), new FloatPoint(c[2], c[3]), end));
                    current = end;
                    line.add(current);
                    break;
                default:
                    // Only SEG_CLOSE reaches this case, and the run before it was already stored
                    // above.
                    figure.setClosed(true);
                    break;
            }
        }
        // The last run has no later segment to store it.
        if (line.size() > 1) {
            figure.addPolyline(line.toArray(new FloatPoint[0]));
        }
        return path;
    }

    public void add(Figure figure) {
        figures.addItem(figure);
    }

    public int getCount() {
        return figures.size();
    }

    /**
     * A path holding only figure index, with this path's pen, brush, matrix and fill mode.
     */
    public GraphicsPath getSegment(int index) {
        // The part shares this path's pen, brush, matrix and figure objects, so a change to one of
        // them shows in both paths.
        GraphicsPath part = new GraphicsPath(pen);
        part.brush = brush;
        part.matrix = matrix;
        part.fillMode = fillMode;
        part.add(figures.get_Item(index));
        return part;
    }

    public Pen getPen() {
        return pen;
    }

    public void setPen(Pen value) {
        pen = value;
    }

    public Brush2 getBrush() {
        return brush;
    }

    public void setBrush(Brush2 value) {
        brush = value;
    }

    public Matrix2 getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix2 value) {
        matrix = value;
    }

    public int getFillMode() {
        return fillMode;
    }

    public void setFillMode(int value) {
        fillMode = value;
    }

    /**
     * Visits the figures in order.
     */
    public void render(NodeVisitor visitor) {
        for (Figure figure : figures) {
            figure.accept(visitor);
        }
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
        // render runs between visit and visitEnd, so the figure callbacks fall inside the path's
        // own.
        render(visitor);
        visitor.visitEnd(this);
    }

    /**
     * The figures as a Java 2D shape, with the matrix applied.
     */
    public Path2D.Float toShape() {
        // Fill mode 1 maps to non-zero winding, and every other value gives even-odd.
        Path2D.Float shape = new Path2D.Float(fillMode == 1 ? Path2D.WIND_NON_ZERO : Path2D.WIND_EVEN_ODD);
        for (Figure figure : figures) {
            figure.appendTo(shape);
        }
        if (matrix != null) {
            // The transform applies to this fresh shape, so repeated calls don't compound it.
            shape.transform(matrix.toAffineTransform());
        }
        return shape;
    }

    @Override
    public RectF getBounds() {
        // The whole shape is built on each call, so the bounds include the matrix and follow any
        // later change to the figures.
        Rectangle2D r = toShape().getBounds2D();
        return new RectF((float) r.getX(), (float) r.getY(), (float) r.getWidth(), (float) r.getHeight());
    }
}
