/*
 * Draws an elliptical radial gradient, centered at the start point with the given radii and
 * focused at the end point, either as a brush description or as a rasterized image. buildPath
 * hands the ellipse and the inherited stop, spread, wrap, flag and opacity settings to a
 * PathBrush. render paints the gradient into a bitmap sized to a bounds rectangle and wraps the
 * encoded bytes in an ImageElement placed back at that rectangle. In mode 0 one ellipse is filled;
 * any other mode layers ever larger, displaced ellipses, with the layer count chosen from how far
 * the corners of the bounds lie beyond the ellipse as seen from the focus. Both paths build their
 * ellipses through buildNode, which approximates each one with four cubic Bezier segments.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.Rectangle2;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.SizeF2;
import com.belvovio.viewer.internal.foundation.drawing.SolidBrush2;
import com.belvovio.viewer.internal.shaded.core.pd.internal.drawing2d.ColorBlend;
import com.belvovio.viewer.internal.shaded.core.pd.internal.drawing2d.PathGradientBrush;
import com.belvovio.viewer.internal.foundation.drawing.DrColor;
import com.belvovio.viewer.internal.foundation.drawing.ColorStop;
import com.belvovio.viewer.internal.foundation.drawing.ImageElement;
import com.belvovio.viewer.internal.drawing5.Matrix2;
import com.belvovio.viewer.internal.foundation.drawing.PathBrush;
import com.belvovio.viewer.internal.foundation.drawing.Shape2;
import com.belvovio.viewer.internal.foundation.rendering.PathFigure2;
import com.belvovio.viewer.internal.foundation.rendering.ApsNode;
import com.belvovio.viewer.internal.foundation.rendering.Path2;
import com.belvovio.viewer.internal.foundation.rendering.BoundsVisitor;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.BitmapImage2;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics.Canvas;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.IO.MemoryStream2;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.MathHelper;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.FloatHelper;
import com.belvovio.viewer.internal.c.a.a.c.misc.SystemArray;
import com.belvovio.viewer.internal.c.a.pd.internal.apsrender.NodeVisitor;
import com.belvovio.viewer.internal.shaded.core.pd.internal.runtime.Reflection;

import java.util.LinkedList;
import java.util.List;

class CurveShape extends Shape2
{
    /**
     * Ellipse center; this instance is never replaced, setStartPoint writes into it, and
     * getStartPoint returns it directly, so changes to the returned point alter the shape.
     */
    private PointF2 _startPoint = PointF2.EMPTY.copy();
    /**
     * Gradient focus: the origin handed to PathBrush in buildPath and to each PathGradientBrush in
     * render, and the point from which rays to the bounds' corners are cast when counting layers.
     */
    private PointF2 _endPoint = PointF2.EMPTY.copy();
    private float _radiusX = 0;
    private float _radiusY = 0;
    private DrColor _startColor;
    private DrColor _endColor;
    /**
     * 0 draws a single ellipse; 1 keeps stop order in every layer; any other non-zero value
     * reverses colors on even-numbered layers.
     */
    private int _mode = 0;

    /**
     * Routes every argument through its setter, so the zero-radius and null-color checks also
     * apply at construction.
     */
    CurveShape(PointF2 startPoint, PointF2 endPoint, float radiusX, float radiusY, DrColor startColor, DrColor endColor)
    {
        super(4);
        setStartPoint(startPoint.copy());
        setEndPoint(endPoint.copy());
        setRadiusX(radiusX);
        setRadiusY(radiusY);
        setStartColor(startColor);
        setEndColor(endColor);
    }

    PointF2 getStartPoint()
    {
        return this._startPoint;
    }

    void setStartPoint(PointF2 value)
    {
        value.copyTo(this._startPoint);
    }

    PointF2 getEndPoint()
    {
        return this._endPoint;
    }

    void setEndPoint(PointF2 value)
    {
        value.copyTo(this._endPoint);
    }

    float getRadiusX()
    {
        return this._radiusX;
    }

    /**
     * Rejects a radius that FloatHelper.isEqual reports as zero by throwing
     * IndexOutOfBoundsException; negative values are stored as given.
     */
    void setRadiusX(float value)
    {
        if (FloatHelper.isEqual(value, 0))
        {
            throw new IndexOutOfBoundsException("value");
        }

        this._radiusX = value;
    }

    float getRadiusY()
    {
        return this._radiusY;
    }

    /**
     * Same zero check as setRadiusX, applied to the vertical radius.
     */
    void setRadiusY(float value)
    {
        if (FloatHelper.isEqual(value, 0))
        {
            throw new IndexOutOfBoundsException("value");
        }

        this._radiusY = value;
    }

    DrColor getStartColor()
    {
        return this._startColor;
    }

    /**
     * Null is rejected with IllegalArgumentException, so the color fields are non-null after
     * construction.
     */
    void setStartColor(DrColor value)
    {
        if (value == null)
        {
            throw new IllegalArgumentException("value");
        }

        this._startColor = value;
    }

    DrColor getEndColor()
    {
        return this._endColor;
    }

    void setEndColor(DrColor value)
    {
        if (value == null)
        {
            throw new IllegalArgumentException("value");
        }

        this._endColor = value;
    }

    int getMode()
    {
        return this._mode;
    }

    /**
     * No range check; values other than 0 and 1 take the alternating behavior described on _mode.
     */
    void setMode(int value)
    {
        this._mode = value;
    }

    /**
     * The bounding box is center minus radii with size twice the radii, e.g. center (10,20) and
     * radii 4 and 3 give the rectangle (6,17,8,6); the remaining settings are copied unchanged,
     * and only the width is multiplied by scaleFactor.
     */
    PathBrush buildPath(float scaleFactor)
    {
        final PathBrush shape = new PathBrush(buildNode(new Rectangle2(this._startPoint.getX() - this._radiusX,
                this._startPoint.getY() - this._radiusY, 2 * this._radiusX, 2 * this._radiusY)),
                this._endPoint.copy());
        shape.setStops(getStops());
        shape.setSpreadMode(getSpreadMode());
        shape.setWrapMode(getWrapMode());
        shape.setFlags(getFlags());
        shape.setOpacity(getOpacity());
        shape.setWidth(shape.getWidth() * scaleFactor);
        return shape;
    }

    /**
     * The image therefore covers the node's measured extent, not the ellipse's own box.
     */
    ImageElement render(ConstructorLoader loader)
    {
        // Bounds are measured from the loader's node.
        Rectangle2 pathBounds = new BoundsVisitor().measure(loader.getNode());
        return render(pathBounds);
    }

    /**
     * outlines, innerCurves and normalizedStops are filled in step: index k of outlines and
     * normalizedStops describe the same layer, and innerCurves[k] is the inner edge of layer k+1,
     * so innerCurves holds one entry fewer than outlines.
     */
    ImageElement render(Rectangle2 bounds)
    {
        LinkedList<Path2> pathOutlines = null;

        List<Path2> outlines = new LinkedList<Path2>();
        List<Path2> innerCurves = new LinkedList<Path2>();
        List<ColorStop[]> normalizedStops = new LinkedList<ColorStop[]>();
        if (this._mode != 0)
        {
            // Index of the final stop; every layer's array is built from the stops before it plus
            // one or two caps.
            int lastStopIndex = getStops().length - 1;

            // The four corners of bounds; the layer count is driven by whichever corner lies
            // farthest outside the ellipse as seen from the focus.
            PointF2[] vertices =
                    {
                            new PointF2(bounds.getLeft(), bounds.getTop()),
                            new PointF2(bounds.getLeft(), bounds.getBottom()),
                            new PointF2(bounds.getRight(), bounds.getTop()),
                            new PointF2(bounds.getRight(), bounds.getBottom()),
                    };

            // Largest ratio found; stays 0 when no corner's ray meets the ellipse.
            double cmax = 0;
            for (PointF2 vertex : vertices)
            {
                PointF2 dCur = new PointF2(Float.NaN, Float.NaN);

                // Intersect the line from the focus point through the vertex with the ellipse
                double aa = this._radiusY * this._radiusY * (vertex.getX() - this._endPoint.getX())
                        * (vertex.getX() - this._endPoint.getX()) / (vertex.getY() - this._endPoint.getY())
                        / (vertex.getY() - this._endPoint.getY());
                double ab = this._radiusY * this._radiusY * (vertex.getX() - this._endPoint.getX())
                        / (vertex.getY() - this._endPoint.getY());
                // With k = (vx - ex)/(vy - ey) the ray is x = ex + k(y - ey); aa is ry²k² and ab
                // is ry²k, and substituting into ry²(x - sx)² + rx²(y - sy)² = rx²ry², where s is
                // the start point, gives a, b and c as coefficients of a quadratic in y.
                double a = aa + this._radiusX * this._radiusX;
                double b = -2 * aa * this._endPoint.getY() + 2 * ab * (this._endPoint.getX() - this._startPoint
                        .getX()) - 2 * this._radiusX * this._radiusX * this._startPoint.getY();
                double c = aa * this._endPoint.getY() * this._endPoint.getY() + 2 * ab * this._endPoint.getY()
                        * (this._startPoint.getX() - this._endPoint.getX()) + this._radiusY * this._radiusY
                        * (this._endPoint.getX() - this._startPoint.getX()) * (this._endPoint.getX()
                        - this._startPoint.getX()) + this._radiusX * this._radiusX * this._startPoint.getY()
                        * this._startPoint.getY() - this._radiusX * this._radiusX * this._radiusY * this._radiusY;

                // A negative discriminant means the line misses the ellipse, so dCur keeps its NaN
                // marker and this corner is skipped.
                double dis = b * b - 4 * a * c;

                if (dis >= 0)
                {
                    //solutions of a quadratic equation ax^2 + bx + c = 0
                    double y1 = (-b + MathHelper.sqrt(dis)) / 2 / a;
                    // x follows from y through the same line equation.
                    double x1 = (vertex.getX() - this._endPoint.getX()) * (y1 - this._endPoint.getY()) / (vertex.getY()
                            - this._endPoint.getY())
                            + this._endPoint.getX();
                    if (dis > 0)
                    {
                        double y2 = (-b - MathHelper.sqrt(dis)) / 2 / a;
                        double x2 = (vertex.getX() - this._endPoint.getX()) * (y2 - this._endPoint.getY()) / (vertex
                                .getY() - this._endPoint.getY()) + this._endPoint.getX();

                        // Of the two crossings, the one nearer the corner is kept as the boundary
                        // point along that ray.
                        if (MathHelper.sqrt((x1 - vertex.getX()) * (x1 - vertex.getX()) + (y1 - vertex.getY()) * (y1 - vertex
                                .getY())) < MathHelper.sqrt((x2 - vertex.getX()) * (x2 - vertex.getX()) + (y2 - vertex
                                .getY()) * (y2 - vertex.getY())))
                        {
                            dCur = new PointF2((float) x1, (float) y1);
                        }
                        else
                        {
                            dCur = new PointF2((float) x2, (float) y2);
                        }
                    }
                    else //only one solution
                    {
                        dCur = new PointF2((float) x1, (float) y1);
                    }
                }

                if (!FloatHelper.isNaN(dCur.getX()))
                {
                    // Largest ratio of the vertex distance to the intersection distance from the focus point
                    double l1 = MathHelper.sqrt((this._endPoint.getX() - dCur.getX()) * (this._endPoint.getX() - dCur.getX()) +
                            (this._endPoint.getY() - dCur.getY()) * (this._endPoint.getY() - dCur.getY()));
                    // The check avoids dividing by zero when the crossing coincides with the
                    // focus.
                    if (l1 > 0)
                    {
                        double ck = MathHelper.sqrt((this._endPoint.getX() - vertex.getX()) * (this._endPoint.getX()
                                - vertex.getX())
                                + (this._endPoint.getY() - vertex.getY()) * (this._endPoint.getY() - vertex.getY()));
                        cmax = MathHelper.max(ck / l1, cmax);
                    }
                }
            }

            // E.g. a corner 25 units from the focus whose ray meets the ellipse 10 units out gives
            // cmax 2.5, which MathHelper.ceil rounds to 3 before Reflection.clamp is applied with
            // 14.
            int compositionsAmount = Reflection.clamp(MathHelper.ceil(cmax), 14);
            // With a count of 0 in a non-zero mode, outlines stay empty and the returned
            // image is left undrawn.
            if (compositionsAmount >= 0x1)
            {
                //generate blured figures
                for (int ci = compositionsAmount; ci >= 1; ci--)
                {
                    // Layers with ci above 1 hold one slot more than the stop count for an
                    // end-color cap and a transparent cap; the innermost layer has exactly as many
                    // slots as stops, e.g. with three stops ci = 3 gives four entries and ci = 1
                    // gives three.
                    ColorStop[] arraystops = new ColorStop[lastStopIndex + 0x1 + (ci == 0x1 ? 0x0 : 0x1)];

                    for (int si = 0x0; si < lastStopIndex; si++)
                    {
                        //assign colors for start point
                        if (this._mode == 0x1 || ci % 0x2 == 0x1)
                        {
                            // Offsets are divided by ci because this layer's radii are ci times
                            // larger, e.g. offsets 0 and 0.5 become 0 and 0.1667 at ci = 3.
                            arraystops[si] = new ColorStop(getStops()[si].getColor(), getStops()[si].getOffset() / ci);
                        }
                        //assign colors for diffuse point
                        else
                        {
                            // Reversed layers take colors from the opposite end of the stop list
                            // but keep the forward offsets, so the first slot gets the last stop's
                            // color.
                            arraystops[si] = new ColorStop(getStops()[lastStopIndex - si].getColor(),
                                    getStops()[si].getOffset() / ci);
                        }
                    }

                    if (ci > 0x1)
                    {
                        //assign colors for end point
                        if (this._mode == 0x1 || ci % 0x2 == 0x1)
                        {
                            // For ci above 1 this slot is index lastStopIndex and holds the end
                            // color at offset 1/ci, e.g. 0.3333 at ci = 3.
                            arraystops[arraystops.length - 0x2] = new ColorStop(
                                    getStops()[lastStopIndex].getColor(), (float) 0x1 / ci);
                        }
                        //assign colors for diffuse point
                        else
                        {
                            arraystops[arraystops.length - 0x2] = new ColorStop(getStops()[0x0].getColor(),
                                    (float) 0x1 / ci);
                        }
                    }

                    // The innermost layer ends with the last stop unchanged, so at ci = 1 the
                    // array reproduces the given stops.
                    if (ci > 0x1)
                    {
                        //assign color for a diffuse point
                        arraystops[arraystops.length - 0x1] = new ColorStop(DrColor.fromArgb(0x0, 0x0, 0x0, 0x0),
                                getStops()[lastStopIndex].getOffset());
                    }
                    else
                    {
                        //assign normal cap if rendering default shape
                        arraystops[arraystops.length - 0x1] = new ColorStop(getStops()[lastStopIndex].getColor(),
                                getStops()[lastStopIndex].getOffset());
                    }

                    //calculate center of elipses for any pass (diffuse circle + displacement)
                    PointF2 cpoint = new PointF2(this._startPoint.getX() - (this._endPoint.getX()
                            - this._startPoint.getX()) * (ci - 1), this._startPoint.getY() - (this._endPoint.getY()
                            - this._startPoint.getY()) * (ci - 1));

                    //generate shapes for default gradient and blur overlays.
                    outlines.add(buildNode(
                            new Rectangle2(cpoint.getX() - this._radiusX * ci - 0.5f, cpoint.getY() - this._radiusY * ci
                                    - 0.5f, 2 * this._radiusX * ci + 1, 2 * this._radiusY * ci + 1)));
                    // Layer ci was centered at start - (end - start)(ci - 1), one start-to-focus
                    // offset further from the focus per step, with radii ci times the base radii
                    // and half a unit of padding per side.
                    if (ci > 1)
                    {
                        // The inner curve uses the next smaller layer's center and radii, shrunk
                        // by half a unit per side, so it lies one unit inside that layer's padded
                        // outline; e.g. start (10,10), end (12,10), radii 5 at ci = 3 give an
                        // outline box (-9.5,-5.5,31,31) and an inner box (-1.5,0.5,19,19).
                        PointF2 cinnerpoint = new PointF2(
                                this._startPoint.getX() - (this._endPoint.getX() - this._startPoint.getX())
                                        * (ci - 2),
                                this._startPoint.getY() - (this._endPoint.getY() - this._startPoint.getY())
                                        * (ci - 2));
                        innerCurves.add(buildNode(new Rectangle2(cinnerpoint.getX() - this._radiusX * (ci - 1) + 0.5f,
                                cinnerpoint.getY() - this._radiusY * (ci - 1) + 0.5f, 2 * this._radiusX * (ci - 1) - 1,
                                2 * this._radiusY * (ci - 1) - 1)));
                    }

                    // Appended in the same order as outlines, so index oi pairs them while
                    // drawing.
                    normalizedStops.add(arraystops);
                }
            }
        }
        else
        {
            //generate default shape for gradient.
            outlines.add(buildNode(new Rectangle2(this._startPoint.getX() - this._radiusX,
                    this._startPoint.getY() - this._radiusY, 2 * this._radiusX, 2 * this._radiusY)));
            // Mode 0 uses the stops as given, with no caps.
            normalizedStops.add(getStops());
        }

        // Pixel size rounds up, e.g. width 10.2 gives 11 pixels; paths below are shifted by the
        // negated bounds origin so that origin maps to pixel (0,0).
        BitmapImage2 image = new BitmapImage2((int) MathHelper.ceil(bounds.getWidth()), (int) MathHelper.ceil(bounds.getHeight()));
        try
        {
            Canvas graphics = new Canvas(image);
            try
            {
                MemoryStream2 stream = new MemoryStream2();
                try
                {
                    NodeVisitor visitor;
                    // Only mode 0 covers the image with the first stop's solid color before the
                    // gradient passes; non-zero modes start from an untouched bitmap.
                    if (this._mode == 0x0)
                    {
                        // Move the outline to the image origin.
                        visitor = new NodeVisitor();
                        outlines.get(0x0).accept(visitor);
                        visitor.getPath().transform(
                                new Matrix2(1, 0, 0, 1, -bounds.getX(), -bounds.getY()));

                        // Fill with the first stop color.
                        graphics.getNative().drawPath(visitor.getPath(), 4);
                        graphics.getNative().fillRectangle(new SolidBrush2(getStops()[0x0].getColor().toNativeColor().getNativeValue()),
                                0, 0, bounds.getWidth(), bounds.getHeight());
                    }

                    // Outlines run from the largest layer down to ci = 1, so each smaller layer is
                    // drawn over the larger ones already on the bitmap.
                    for (int oi = 0; oi < outlines.size(); oi++)
                    {
                        // Gradient brush for this outline, centered at the focus point.
                        visitor = new NodeVisitor();
                        outlines.get(oi).accept(visitor);
                        // The brush is built from the untranslated path and moved into image space
                        // by its own transform later, whereas paths handed to drawPath are
                        // transformed directly.
                        PathGradientBrush brush = new PathGradientBrush(visitor.getPath());
                        try
                        {
                            brush.setOrigin(this._endPoint.copy());

                            // Items and values are filled position by position from this layer's
                            // stop array, so their lengths match it.
                            ColorBlend cp = new ColorBlend(normalizedStops.get(oi).length);
                            for (int ne = 0; ne < normalizedStops.get(oi).length; ne++)
                            {
                                normalizedStops.get(oi)[ne].getColor().toNativeColor().writeTo(cp.getItems()[ne]);
                                cp.getValues()[ne] = normalizedStops.get(oi)[ne].getOffset();
                            }

                            brush.setDashes(cp);
                            graphics.getNative().endPath();

                            // Each layer except the last has an inner curve at the same index,
                            // drawn before this layer's fill; the last layer has none, and the
                            // guard keeps innerCurves.get within its shorter length.
                            if (oi < outlines.size() - 1)
                            {
                                // Inner curve of the next pass, moved to the image origin.
                                visitor = new NodeVisitor();
                                innerCurves.get(oi).accept(visitor);

                                visitor.getPath().transform(
                                        new Matrix2(1, 0, 0, 1, -bounds.getX(), -bounds.getY()));

                                graphics.getNative().drawPath(visitor.getPath(), 4);
                            }

                            brush.setTransform(new Matrix2(1, 0, 0, 1, -bounds.getX(), -bounds.getY()));
                            // The fill spans the whole image rectangle and lands on top of what
                            // earlier passes left on the same canvas.
                            graphics.getNative().fillRectangle(brush, 0, 0, bounds.getWidth(), bounds.getHeight());
                        }
                        finally
                        {
                            if (brush != null)
                            {
                                brush.dispose();
                            }
                        }
                    }

                    // The bitmap is encoded with format code 5, and the ImageElement is built from
                    // the resulting byte array, so it holds no reference to the bitmap disposed
                    // below.
                    image.save(stream, 5);

                    byte[] buf = stream.toArray();

                    ImageElement g = new ImageElement(buf);

                    // Adds the bounds origin back, undoing the shift applied while drawing so the
                    // image lands at the page position of bounds.
                    g.transform(new Matrix2(1f, 0f, 0f, 1f, bounds.getX(), bounds.getY()));
                    g.setFormat(4);
                    g.setAttributes(getAttributes());

                    return g;
                }
                finally
                {
                    // Stream, canvas and bitmap are released in reverse order of creation, also
                    // when drawing throws.
                    if (stream != null)
                    {
                        stream.dispose();
                    }
                }
            }
            finally
            {
                if (graphics != null)
                {
                    graphics.dispose();
                }
            }
        }
        finally
        {
            if (image != null)
            {
                image.dispose();
            }
        }

    }

    // Creates an ellipse path inscribed in the given bounds.
    private Path2 buildNode(Rectangle2 bounds)
    {
        Path2 path = new Path2();
        PathFigure2 figure = new PathFigure2();
        path.addFigure((ApsNode) figure);
        // Thirteen points give one start point plus four cubic segments of three points each;
        // setBezierPoints writes coordinates into these elements in place.
        PointF2[] points = (PointF2[]) SystemArray.copyArray(SystemArray.newArray(Reflection.typeOf(PointF2.class),
                13));
        setBezierPoints(bounds.getBounds(), points);
        figure.addBezierSegments(points);
        return path;
    }

    /**
     * Runs from the left midpoint through the top, right and bottom midpoints back to the left
     * midpoint; points 1-2, 4-5, 7-8 and 10-11 are the control points, offset along the tangent at
     * each midpoint.
     */
    private static void setBezierPoints(Rectangle2 bounds, PointF2[] points)
    {

        final float BezierFactor = 0.2761424f; // Half of the Bezier circle constant 0.5522848

        // The factor is applied to the full width and height, so each offset equals the radius
        // times 0.5522848; e.g. width 10 gives 2.761, which is 5 × 0.5522848.
        SizeF2 bezierOffset =
                new SizeF2(bounds.getWidth() * BezierFactor, bounds.getHeight() * BezierFactor);
        PointF2 center = new PointF2((bounds.getLeft() + bounds.getRight()) / 2,
                (bounds.getTop() + bounds.getBottom()) / 2);

        float x = bounds.getLeft();
        points[12].setX(x);
        points[11].setX(x);
        points[1].setX(x);
        points[0].setX(x);
        x = bounds.getRight();
        points[7].setX(x);
        points[6].setX(x);
        points[5].setX(x);
        x = center.getX() - bezierOffset.getWidth();
        points[10].setX(x);
        points[2].setX(x);
        x = center.getX() + bezierOffset.getWidth();
        points[8].setX(x);
        points[4].setX(x);
        x = center.getX();
        points[9].setX(x);
        points[3].setX(x);

        // Points 0 and 12 both get (left, center y), so the last segment closes the figure where
        // the first began.
        float y = bounds.getTop();
        points[4].setY(y);
        points[3].setY(y);
        points[2].setY(y);
        y = bounds.getBottom();
        points[10].setY(y);
        points[9].setY(y);
        points[8].setY(y);
        y = center.getY() + bezierOffset.getHeight();
        points[11].setY(y);
        points[7].setY(y);
        y = center.getY() - bezierOffset.getHeight();
        points[5].setY(y);
        points[1].setY(y);
        y = center.getY();
        points[6].setY(y);
        points[12].setY(y);
        points[0].setY(y);
    }
}
