package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.Size2;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for creating different XPS geometries.
 */
public class XpsShapeFactory {
    /**
     * Every path and segment created by this factory is bound to this node.
     */
    private final XpsResourceRegistry context;

    /**
     * Initializes a new instance of the {@see XpsShapeFactory} class.
     *
     * @param context Node to bind new <see cref="XpsPath"/> instances with.
     */
    XpsShapeFactory(XpsResourceRegistry context) {
        this.context = context;
    }

    /**
     * Creates rectangle path.
     *
     * @param rect Rectangle bounds.
     * @return Rectangle path.
     */
    public XpsPath2 createRectangle(Rectangle2D rect) {
        XpsPath2 result = new XpsPath2(context);
        // The figure starts at the top-left corner, and the segment below visits top-right,
        // bottom-right and bottom-left. With Y pointing down, that order runs clockwise on screen.
        PathFigure figure = result.appendSegment(new PathFigure(context, new Point2D.Float((float) rect.getX(), (float) rect.getY()), true));
        figure.appendSegment(new PolyQuadBezierSegment(context, new Point2D[]
                {
                        new Point2D.Float((float) (rect.getX() + rect.getWidth()), (float) rect.getY()),
                        new Point2D.Float((float) (rect.getX() + rect.getWidth()), (float) (rect.getY() + rect.getHeight())),
                        new Point2D.Float((float) rect.getX(), (float) (rect.getY() + rect.getHeight()))
                }
        ));
        return result;
    }

    /**
     * Creates ellipse path.
     *
     * @param center  Center of the bounding ellipse.
     * @param radiusX X-axis length.
     * @param radiusY Y-axis length.
     * @return Ellipse path.
     */
    public XpsPath2 createEllipse(Point2D center, float radiusX, float radiusY) {
        XpsPath2 result = new XpsPath2(context);
        // The ellipse starts at its leftmost point and is drawn as two half arcs: first to the
        // rightmost point, then back to the start. For example, center (10, 5) with radiusX 4
        // gives start (6, 5), then (14, 5), then (6, 5) again.
        PathFigure figure = result.appendSegment(new PathFigure(context, new Point2D.Float((float) (center.getX() - radiusX), (float) center.getY()), true));
        figure.appendSegment(new XpsArcSegment(context, new Point2D.Float((float) (center.getX() + radiusX), (float) center.getY()),
                new Sizes.Size(radiusX, radiusY), 0, true, XpsSweepDirection.Clockwise));
        figure.appendSegment(new XpsArcSegment(context, new Point2D.Float((float) (center.getX() - radiusX), (float) center.getY()),
                new Sizes.Size(radiusX, radiusY), 0, true, XpsSweepDirection.Clockwise));
        return result;
    }

    /**
     * Creates circle path.
     *
     * @param center Center of the circle.
     * @param radius Circle radius.
     * @return Circle path.
     */
    public XpsPath2 createCircle(Point2D center, float radius) {
        // A circle is an ellipse with equal radii.
        return createEllipse(center, radius, radius);
    }

    /**
     * Creates math regular polygon path.
     *
     * @param angleCount Number of polygon angles.
     * @param center     Center of the bounding circle.
     * @param radius     Circle radius.
     * @return Regular polygon path.
     */
    public XpsPath2 createRegularPolygon(int angleCount, Point2D center, float radius) {
        // With 2 angles the figure only holds the top start point and one point straight below the
        // center.
        if (angleCount < 2) {
            throw new IllegalArgumentException("The number of angles must be 2 or greater.");
        }
        List<Point2D> segments = new ArrayList<>();
        // For angleCount 4 the step is PI/2. Vertex 0 (the figure start) is at (cx, cy - r), and
        // the loop adds (cx + r, cy), (cx, cy + r) and (cx - r, cy). Because Y points down, this
        // runs clockwise on screen.
        double angleDelta = 2 * Math.PI / angleCount;
        for (int a = 1; a < angleCount; ++a) {
            // The -PI/2 offset puts vertex 0 straight above the center, where the figure starts.
            // That is why the loop begins at 1 and does not add the start point twice.
            double angle = -Math.PI / 2 + angleDelta * a;
            segments.add(new Point2D.Float((float) (center.getX() + (float) (radius * Math.cos(angle))),
                    (float) (center.getY() + (float) (radius * Math.sin(angle)))));
        }
        XpsPath2 result = new XpsPath2(context);
        PathFigure figure = result.appendSegment(new PathFigure(context, new Point2D.Float((float) center.getX(), (float) (center.getY() - radius)), true));
        figure.appendSegment(new PolyQuadBezierSegment(context, segments.toArray(new Point2D[] {})));
        return result;
    }

    /**
     * Creates a regular polygon path that is circumscribed
     * to the bounding circle with specified radius and center.
     *
     * @param angleCount Number of polygon angles.
     * @param center     Center of the polygon and of its bounding circle.
     * @param radius     Bounding circle radius.
     * @return Circumscribed regular polygon path.
     */
    public XpsPath2 createCircumscribedPolygon(int angleCount, Point2D center, float radius) {
        if (angleCount < 3) {
            throw new IllegalArgumentException("The number of angles must be 3 or greater.");
        }
        // The circumradius R = r / cos(PI / n) puts every side at distance r from the center. For
        // n = 4 and r = 10, R is about 14.14. With n = 2 the cosine would be 0, which is why 3 is
        // the minimum here.
        return createRegularPolygon(angleCount, center, (float) (radius / Math.cos(Math.PI / angleCount)));
    }

    /**
     * Creates pie path.
     *
     * @param center     Pie center.
     * @param radius     Pie radius.
     * @param startAngle Start angle (in degrees), measured with respect to the OX axis, the positive direction is
     *                   counterclockwise.
     * @param endAngle   End angle (in degrees), measured with respect to the OX axis, the positive direction is
     *                   counterclockwise.
     * @return Pie path.
     */
    public XpsPath2 createPie(Point2D center, float radius, float startAngle, float endAngle) {
        XpsPath2 result = createArc(center, radius, startAngle, endAngle);
        PathFigure figure = result.getFigures().get(0);
        // This relies on createArc producing exactly one figure. The center is appended after the
        // arc end, so the figure runs start point, arc, center.
        figure.appendSegment(new PolyQuadBezierSegment(context, new Point2D[] {center}));
        return result;
    }

    /**
     * Creates an arc path.
     *
     * @param center     Arc center.
     * @param radius     Arc radius.
     * @param startAngle Angle (in degrees), measured with respect to the OX axis, which defines start arc point. The
     *                   positive direction is counterclockwise.
     * @param endAngle   Angle (in degrees), measured with respect to the OX axis, which defines end arc point. The
     *                   positive direction is counterclockwise.
     * @return Arc path.
     */
    public XpsPath2 createArc(Point2D center, float radius, float startAngle, float endAngle) {
        XpsPath2 result = new XpsPath2(context);
        // Angles are negated because the Y axis points down, so counterclockwise degrees become
        // negative screen angles. For example, startAngle 90 with center (0, 0) and radius 10
        // gives the point (0, -10), above the center.
        PathFigure figure = result.appendSegment(new PathFigure(context, new Point2D.Float((float) (center.getX() + (float) (radius * Math.cos(-Math.PI * startAngle / 180))), (float) (center.getY() + (float) (radius * Math.sin(-Math.PI * startAngle / 180)))), true));
        // The large-arc flag is set when the span exceeds 180 degrees, and the sweep is
        // counterclockwise when endAngle > startAngle. For example, 0 to 270 gives a large
        // counterclockwise arc. Equal angles make the end point equal the start point.
        figure.appendSegment(new XpsArcSegment(context, new Point2D.Float((float) (center.getX() + (float) (radius * Math.cos(-Math.PI * endAngle / 180))), (float) (center.getY() + (float) (radius * Math.sin(-Math.PI * endAngle / 180)))), new Sizes.Size(radius, radius), 0, Math.abs(endAngle - startAngle) > 180, endAngle > startAngle ? XpsSweepDirection.Counterclockwise : XpsSweepDirection.Clockwise));
        return result;
    }

    /**
     * Creates image path.
     *
     * @param source Image source.
     * @param box    Image position and size.
     * @return Image path.
     */
    public PathElement createImage(String source, Rectangle2D box) {
        // Uses FitToBox as the default fit mode.
        return createImageFitted(source, box, ImageFitMode.FitToBox);
    }

    /**
     * Creates image path fitted to the box in a specified mode.
     *
     * @param source  Image source.
     * @param box     Destination box.
     * @param fitMode Image fitting mode.
     * @return Image path.
     */
    public PathElement createImageFitted(String source, Rectangle2D box, ImageFitMode fitMode) {
        if (box.getWidth() <= 0 || box.getHeight() <= 0) {
            throw new IllegalArgumentException("Both image box's width and height must be greater than 0.");
        }
        ImageResource image = ImageResource.create(context, source);
        // 72 dpi is used when the image does not supply its own resolution.
        float dpiX = 72, dpiY = 72;
        Size2 imageSize = Size2.Empty.copy();
        com.belvovio.viewer.internal.c.a.pd.internal.graphics6.ImageReader2 imageReader = com.belvovio.viewer.internal.c.a.pd.internal.graphics6.ImageReader2.create(image.getData());
        try {
            // Flag 0x1000 set: take the resolution from the image.
            if ((imageReader.getFlags() & 0x1000) == 4096) {
                dpiX = imageReader.getWidth();
                dpiY = imageReader.getHeight();
            }
            imageSize = imageReader.getSize();
        } finally {
            // The reader is disposed even when reading flags or size throws.
            if (imageReader != null) {
                imageReader.dispose();
            }
        }
        // An empty size means the reader could not determine the dimensions. The error message
        // names the source.
        if (Size2.areEqual(imageSize, Size2.Empty)) {
            throw new ArgumentException(StringHelper.format("Cannot determine image size: {0}.", new Object[]{source}));
        }
        // Fit modes are tested as bit flags, using ordinal + 1. When the FitToWidth flag is
        // present, the box width is used. Otherwise the width is scaled from the box height,
        // keeping the image aspect ratio. For example, a 200x100 image in a box 50 high gets width
        // 100.
        float width = (fitMode.ordinal() + 1 & ImageFitMode.FitToWidth.ordinal() + 1) == ImageFitMode.FitToWidth.ordinal() + 1 ? ((float) box.getWidth()) : ((float) (imageSize.getWidth() * box.getHeight() / imageSize.getHeight()));
        float height = (fitMode.ordinal() + 1 & ImageFitMode.FitToHeight.ordinal() + 1) == ImageFitMode.FitToHeight.ordinal() + 1 ? ((float) box.getHeight()) : ((float) (imageSize.getHeight() * box.getWidth() / imageSize.getWidth()));
        // The path outline is the box rectangle, and the image brush below fills it.
        PathElement result = new PathElement(context, createRectangle(box));
        // The viewbox is the image size converted to 1/96-inch units. For example, 144 pixels at
        // 72 dpi gives 192. The viewport starts at the box origin with the fitted width and
        // height.
        TiledImageBrush brush = new TiledImageBrush(context, image, new Rectangle2D.Float(0, 0, imageSize.getWidth() * 96.0F / dpiX, imageSize.getHeight() * 96.0F / dpiY), new Rectangle2D.Float((float) box.getX(), (float) box.getY(), width, height));
        // Tiling repeats the image when the fitted viewport is smaller than the box.
        brush.setTileMode(XpsTileMode.Tile);
        result.setFill(brush);
        return result;
    }
}
