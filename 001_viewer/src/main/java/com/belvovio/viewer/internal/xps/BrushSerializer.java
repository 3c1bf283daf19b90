/*
 * Turns drawing brushes into XPS brush markup through a StyleWriter. writeBrush picks a path from
 * the brush's int type code. Solid colors and linear gradients with angle 0 are written as vector
 * elements. Hatch patterns, image brushes, type 4 brushes and rotated linear gradients are
 * rendered to bitmaps and written as ImageBrush elements. The ResourceContext supplies each
 * image's cached part name and size, so the same bytes written twice share one image part.
 */
package com.belvovio.viewer.internal.xps;

import com.belvovio.viewer.internal.components.api.imaging.internal.archive.BrushFactory;
import com.belvovio.viewer.internal.c.a.i.internal.archive.MatrixUtils;
import com.belvovio.viewer.internal.c.a.i.internal.archive.RasterImage2;
import com.belvovio.viewer.internal.c.a.i.internal.archive.RenderContext2;
import com.belvovio.viewer.internal.drawing5.Brush2;
import com.belvovio.viewer.internal.drawing5.BrushOperation;
import com.belvovio.viewer.internal.drawing5.Color2;
import com.belvovio.viewer.internal.drawing5.GradientStop2;
import com.belvovio.viewer.internal.drawing5.ImageBrush;
import com.belvovio.viewer.internal.drawing5.LinearGradient;
import com.belvovio.viewer.internal.drawing5.Matrix2;
import com.belvovio.viewer.internal.drawing5.RadialGradient;
import com.belvovio.viewer.internal.drawing5.SolidBrush2;
import com.belvovio.viewer.internal.c.a.i.internal.patterns.CurveBrush;
import com.belvovio.viewer.internal.components.api.imaging.internal.patterns.NullRenderer;
import com.belvovio.viewer.internal.c.a.i.internal.patterns.TileBrush;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.DoubleUtil;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.MathHelper;
import com.belvovio.viewer.internal.drawing.paths.Node2;
import com.belvovio.viewer.internal.drawing6.FloatPoint;
import com.belvovio.viewer.internal.drawing6.RectF;
import com.belvovio.viewer.internal.imaging.render2.HatchMasks;
import com.belvovio.viewer.internal.imaging.render2.ImageCodec2;
import com.belvovio.viewer.internal.imaging.render2.Margins;
import com.belvovio.viewer.internal.imaging.render2.RasterBounds;
import com.belvovio.viewer.internal.io.stream2.MemoryStream2;

public final class BrushSerializer {
    /**
     * Written to ViewboxUnits, ViewportUnits and the gradient MappingMode, so every coordinate
     * this class emits is absolute rather than relative to the filled area.
     */
    private static final String ABSOLUTE_UNITS = "Absolute";

    /**
     * Casts the brush to the class that matches its type code, so a brush whose code disagrees
     * with its class fails with ClassCastException. Codes 0 to 4 are handled and any other code
     * throws.
     */
    public static void writeBrush(StyleWriter writer, ResourceContext context, Brush2 brush) {
        switch (brush.getType()) {
            case 0:
                writeSolidColorBrush(writer, (SolidBrush2) brush);
                break;
            case 1:
                writeVisualBrush(writer, context, (BrushOperation) brush);
                break;
            case 2:
                writeDrawingBrush(writer, context, (ImageBrush) brush);
                break;
            case 3:
                writeLinearGradientBrush(writer, context, (LinearGradient) brush);
                break;
            case 4:
                // Type 4 has no vector form here: it is rendered to a bitmap first and then
                // written as an image brush.
                writeDrawingBrush(writer, context, rasterizeVisualBrush((RadialGradient) brush));
                break;
            default:
                throw new UnsupportedOperationException("Unsupported brush type.");
        }
    }

    /**
     * Registers the bytes and margins with the context, which returns the cached part name and
     * size, then writes one ImageBrush whose Viewbox covers the whole image in points. A null or
     * empty Margins leaves bounds unchanged, and a null transform omits the Transform attribute.
     */
    public static void writeImageBrush(StyleWriter writer, ResourceContext context, byte[] image, Margins margins, RectF bounds, int tileMode, Matrix2 transform) {
        final CachedImage cache = context.getImage(image, margins);
        writer.startElement("ImageBrush");
        writer.writeAttribute("ImageSource", cache.getSource());

        final RasterBounds size = cache.getBounds();
        writer.writeRectAttribute("Viewbox", new RectF(0, 0, (float) XpsFormat.inchesToPoints(size.getWidthInches()),
                (float) XpsFormat.inchesToPoints(size.getHeightInches())).copy());

        // A non-empty Margins replaces bounds with the result of outset before the fallback below
        // checks width and height.
        if (!Margins.isNullOrEmpty(margins)) {
            bounds = margins.outset(bounds);
        }

        // A width or height of zero or less, such as RectF.EMPTY from writeVisualBrush, falls back
        // to the image's inch size from RasterBounds, converted to points.
        writer.writeRectAttribute("Viewport", new RectF(bounds.getX(), bounds.getY(),
                bounds.getWidth() > 0 ? bounds.getWidth() : (float) XpsFormat.inchesToPoints(size.getWidthInches()),
                bounds.getHeight() > 0 ? bounds.getHeight() : (float) XpsFormat.inchesToPoints(size.getHeightInches())).copy());

        writer.writeAttribute("ViewboxUnits", ABSOLUTE_UNITS);
        writer.writeAttribute("ViewportUnits", ABSOLUTE_UNITS);

        if (transform != null) {
            writer.writeTransformAttribute("Transform", transform);
        }

        // XpsFormat maps the int mode to its attribute name; writeVisualBrush passes 0 and
        // writeDrawingBrush passes the brush's wrap mode.
        writer.writeAttribute("TileMode", XpsFormat.tileModeName(tileMode));
        writer.endElement();
    }

    private static void writeSolidColorBrush(StyleWriter writer, SolidBrush2 brush) {
        writer.startElement("SolidColorBrush");
        writer.writeColorAttribute("Color", brush.getColor());
        writer.endElement();
    }

    /**
     * Writes a gradient with angle 0 as a LinearGradientBrush with absolute coordinates, a spread
     * method, an optional transform and a nested GradientStops element.
     */
    private static void writeLinearGradientBrush(StyleWriter writer, ResourceContext context, LinearGradient brush) {
        // Rotated gradients are rendered to a bitmap instead
        if (!DoubleUtil.isEqual(brush.getAngle(), 0.0)) {
            writeDrawingBrush(writer, context, rasterizeGradientBrush(brush));
            return;
        }

        writer.startElement("LinearGradientBrush");
        writer.writeAttribute("MappingMode", ABSOLUTE_UNITS);

        // If either endpoint is empty, the gradient runs along the bounds diagonal from (x, y) to
        // (right, bottom); bounds at 10,20 of size 30 by 40 give 10,20 to 40,60.
        if (brush.getStartPoint().isEmpty() || brush.getEndPoint().isEmpty()) {
            writer.writePointAttribute("StartPoint", brush.getBounds().getX(), brush.getBounds().getY());
            writer.writePointAttribute("EndPoint", brush.getBounds().getRight(), brush.getBounds().getBottom());
        } else {
            writer.writePointAttribute("StartPoint", brush.getStartPoint().getX(), brush.getStartPoint().getY());
            writer.writePointAttribute("EndPoint", brush.getEndPoint().getX(), brush.getEndPoint().getY());
        }

        // Only spread method 1 maps to Reflect; every other value, including 0, is written as
        // Repeat.
        if (brush.getSpreadMethod() == 1) {
            writer.writeAttribute("SpreadMethod", "Reflect");
        } else {
            writer.writeAttribute("SpreadMethod", "Repeat");
        }

        if (brush.getTransform() != null) {
            writer.writeTransformAttribute("Transform", brush.getTransform());
        }

        writer.startElement("LinearGradientBrush.GradientStops");
        // Without a stop list, two stops are built from the first and last colors at offsets 0 and
        // 1.
        if (brush.getStops() == null) {
            writeGradientStop(writer, brush.getFirstStop(), 0.0f);
            writeGradientStop(writer, brush.getLastStop(), 1.0f);
        } else {
            for (GradientStop2 stop : brush.getStops()) {
                writeGradientStop(writer, stop.getColor(), stop.getOffset());
            }
        }

        // The first endElement closes GradientStops and the second closes LinearGradientBrush, so
        // the two must stay in this order.
        writer.endElement();
        writer.endElement();
    }

    private static void writeGradientStop(StyleWriter writer, Color2 color, float offset) {
        writer.startElement("GradientStop");
        writer.writeColorAttribute("Color", color);
        writer.writeFloatAttribute("Offset", offset);
        writer.endElement();
    }

    /**
     * The hatch image from HatchMasks is written with no margins, empty bounds, tile mode 0 and no
     * transform; the empty bounds make writeImageBrush size the viewport from the image itself.
     */
    private static void writeVisualBrush(StyleWriter writer, ResourceContext context, BrushOperation brush) {
        final byte[] image = HatchMasks.getHatchMask(brush);
        writeImageBrush(writer, context, image, null, RectF.EMPTY.copy(), 0, null);
    }

    /**
     * Renders the brush to a raster, encodes it as JPEG and writes it with a viewport sized to the
     * encoded pixel width and height, carrying the wrap mode and a copy of the transform. The
     * finally block disposes the raster even when encoding or writing throws.
     */
    private static void writeDrawingBrush(StyleWriter writer, ResourceContext context, ImageBrush brush) {
        RasterImage2 image = new RasterImage2(brush);
        try {
            byte[] data = ImageCodecs.encodeJpeg(image);
            RasterBounds size = ImageCodec2.readBounds(data);
            RectF bounds = new RectF(0, 0, size.getWidth(), size.getHeight());
            writeImageBrush(writer, context, data, null, bounds, brush.getWrapMode(), brush.getTransform().copy());
        } finally {
            image.dispose();
        }
    }

    /**
     * Draws the brush into a bitmap sized to the bounds that RenderVisitor computes for its node,
     * then wraps the saved bytes in a new ImageBrush. The int casts truncate, so bounds of 10.7 by
     * 4.2 give a 10 by 4 bitmap. The nested finally blocks dispose the graphics, stream, rendering
     * brush and bitmap in reverse order of creation.
     */
    private static ImageBrush rasterizeVisualBrush(RadialGradient brush) {
        final RectF bounds = new RenderVisitor().computeMatrix((Node2) brush.getNode()).copy();
        final RasterImage2 image = new RasterImage2((int) bounds.getWidth(), (int) bounds.getHeight());
        try {
            final CurveBrush curve = (CurveBrush) BrushFactory.create(brush);
            try {
                // The transform is read from the rendering brush before accept runs, and this
                // value is the one set on the returned brush.
                final Matrix2 transform = MatrixUtils.toMatrixR(curve.getTransform());
                curve.accept(new NullRenderer());

                final RenderContext2 graphics = new RenderContext2(image);
                try {
                    graphics.getNative().drawBrush(curve, 0, 0, image.getWidth(),
                            image.getHeight());
                } finally {
                    graphics.dispose();
                }

                final MemoryStream2 stream = new MemoryStream2();
                byte[] data;

                try {
                    // The bytes are copied out with toArray before the stream is disposed.
                    image.saveToStream(stream, 5);
                    data = stream.toArray();
                } finally {
                    stream.dispose();
                }

                final ImageBrush brushOut = new ImageBrush(data);
                brushOut.setTransform(transform);
                return brushOut;
            } finally {
                curve.dispose();
            }
        } finally {
            image.dispose();
        }
    }

    // Renders the gradient into a bitmap wide enough for its transformed extent and returns it as an image brush
    private static ImageBrush rasterizeGradientBrush(LinearGradient brush) {
        // x and y are floored and width and height are rounded up, so bounds of 2.5, 3.2, 10.1 by
        // 4.0 become 2, 3, 11 by 4.
        final RectF oldBounds = brush.getBounds().copy();
        final Matrix2 oldTransform = brush.getTransform();
        RectF bounds = new RectF(
                (float) MathHelper.floor(oldBounds.getX()),
                (float) MathHelper.floor(oldBounds.getY()),
                (float) MathHelper.ceiling((double) oldBounds.getWidth()),
                (float) MathHelper.ceiling((double) oldBounds.getHeight()));

        float scaleX = 1.0f;
        float scaleY = 1.0f;

        TileBrush curve = (TileBrush) BrushFactory.create(brush);
        try {
            // The bottom edge is measured before and after the rendering brush's transform. If the
            // transform stretches it, the bitmap is widened to the stretched length and scaleX
            // records the factor that maps it back. For example, a width of 10.1 (11 after
            // rounding) stretched to 15.6 gives a bitmap 16 wide and a scaleX of 10.1 / 16, about
            // 0.63.
            FloatPoint[] points = {
                    new FloatPoint(bounds.getLeft(), bounds.getBottom()),
                    new FloatPoint(bounds.getRight(), bounds.getBottom())
            };

            double boundsSize = distance(points[0].copy(), points[1].copy());
            curve.getTransform().transformPoints(points);
            double brushSize = distance(points[0].copy(), points[1].copy());
            if (boundsSize < brushSize) {
                bounds = new RectF((float) MathHelper.floor(oldBounds.getX()), (float) MathHelper.floor(oldBounds.getY()),
                        (float) MathHelper.ceiling(brushSize), (float) MathHelper.ceiling((double) oldBounds.getHeight()));
                scaleX = oldBounds.getWidth() / bounds.getWidth();
            }
        } finally {
            // This first rendering brush is used only for measuring; a second one is created below
            // after the brush's bounds change.
            curve.dispose();
        }

        // The caller's brush is given the widened bounds so that the second BrushFactory.create
        // sees them; the original bounds and transform are put back before returning.
        brush.setBounds(bounds);
        RasterImage2 image = new RasterImage2((int) bounds.getWidth(), (int) bounds.getHeight());
        try {
            RenderContext2 graphics = new RenderContext2(image);
            try {
                curve = (TileBrush) BrushFactory.create(brush);
                try {
                    MemoryStream2 stream = new MemoryStream2();
                    try {
                        final Matrix2 transform = MatrixUtils.toMatrixR(curve.getTransform());
                        curve.accept(new NullRenderer());
                        graphics.getNative().drawBrush(curve, 0, 0, image.getWidth(),
                                image.getHeight());
                        image.saveToStream(stream, 5);
                        final byte[] data = stream.toArray();
                        final ImageBrush brushOut = new ImageBrush(data);
                        // Starting from the rendering brush's transform, the code moves to the
                        // bitmap origin, undoes the width change with 1 / scaleX, then offsets by
                        // the negated original origin; scaleY stays 1 because only the width is
                        // ever widened.
                        transform.translate(bounds.getX(), bounds.getY(), 1);
                        transform.scale(1 / scaleX, 1 / scaleY, 1);
                        transform.translate(-oldBounds.getX(), -oldBounds.getY(), 1);
                        brushOut.setTransform(transform);

                        brush.setTransform(oldTransform);
                        brush.setBounds(oldBounds);
                        return brushOut;
                    } finally {
                        stream.dispose();
                    }
                } finally {
                    curve.dispose();
                }

            } finally {
                graphics.dispose();
            }
        } finally {
            image.dispose();
        }
    }

    /**
     * Euclidean distance, used to compare the bottom edge length before and after the transform.
     */
    static double distance(FloatPoint a, FloatPoint b) {
        final double dx = a.getX() - b.getX();
        final double dy = a.getY() - b.getY();
        return MathHelper.sqrt(dx * dx + dy * dy);
    }

    private BrushSerializer() {
    }
}
