/*
 * Builds, on each paint, a java.awt RadialGradientPaint whose circle is squashed into an ellipse
 * filling the path's bounds, with its focus at the origin. Blend positions are inverted, so
 * position 0 lands on the ellipse edge and position 1 on the focus.
 */
package com.belvovio.viewer.internal.shaded.core.pd.internal.drawing2d;

import com.belvovio.viewer.internal.c.a.pd.internal.brushes2.GraphicsPath;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;
import com.belvovio.viewer.internal.drawing5.Matrix2;

import java.awt.Color;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.RadialGradientPaint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;
import java.util.TreeMap;

/**
 * A gradient from a path's outline (blend position 0) to its origin point (position 1), painted
 * as an elliptical radial gradient over the path's bounds.
 */
public class PathGradientBrush implements Paint {
    private final Rectangle2D bounds;
    private Point2D origin;
    private ColorBlend blend = new ColorBlend(0);
    private AffineTransform transform = new AffineTransform();

    public PathGradientBrush(GraphicsPath path) {
        bounds = path.toShape().getBounds2D();
        // The origin starts at the bounds centre until setOrigin moves it.
        origin = new Point2D.Double(bounds.getCenterX(), bounds.getCenterY());
    }

    public void setOrigin(PointF2 point) {
        origin = new Point2D.Float(point.getX(), point.getY());
    }

    public void setDashes(ColorBlend blend) {
        this.blend = blend;
    }

    public void setTransform(Matrix2 matrix) {
        transform = matrix.toAffineTransform();
    }

    private Paint toPaint() {
        TreeMap<Float, Color> stops = new TreeMap<>();
        for (int i = 0; i < blend.getValues().length; i++) {
            // Positions are flipped and clamped to 0..1; the TreeMap sorts them, and a repeated
            // position keeps the last colour.
            stops.put(Math.max(0f, Math.min(1f, 1f - blend.getValues()[i])), blend.getItems()[i].getNativeValue());
        }
        if (stops.isEmpty()) {
            // An empty blend, which is the default and the state after dispose, paints fully
            // transparent.
            return new Color(0, 0, 0, 0);
        }
        if (stops.size() == 1) {
            // A single stop paints one solid colour, since RadialGradientPaint needs at least two.
            return stops.firstEntry().getValue();
        }
        float[] fractions = new float[stops.size()];
        Color[] colors = new Color[stops.size()];
        int i = 0;
        for (java.util.Map.Entry<Float, Color> e : stops.entrySet()) {
            // Keeps each fraction at least 1e-4 above the previous one, since RadialGradientPaint
            // rejects fractions that do not strictly increase.
            fractions[i] = i == 0 ? e.getKey() : Math.max(e.getKey(), fractions[i - 1] + 1e-4f);
            colors[i++] = e.getValue();
        }
        double radius = Math.max(bounds.getWidth(), bounds.getHeight()) / 2;
        // Maps a circle whose radius is half the larger side onto the bounds about their centre,
        // then applies the user transform; for example, bounds of 200x100 give radius 100 and
        // scale (1, 0.5).
        AffineTransform shape = new AffineTransform(transform);
        shape.translate(bounds.getCenterX(), bounds.getCenterY());
        shape.scale(bounds.getWidth() / 2 / radius, bounds.getHeight() / 2 / radius);
        shape.translate(-bounds.getCenterX(), -bounds.getCenterY());
        // The focus is given in unscaled circle space, so the origin's offset is divided by the
        // scale: with those bounds, 25 below the centre becomes 50.
        Point2D focus = new Point2D.Double(
                bounds.getCenterX() + (origin.getX() - bounds.getCenterX()) / (bounds.getWidth() / 2 / radius),
                bounds.getCenterY() + (origin.getY() - bounds.getCenterY()) / (bounds.getHeight() / 2 / radius));
        return new RadialGradientPaint(new Point2D.Double(bounds.getCenterX(), bounds.getCenterY()), (float) radius, focus,
                fractions, colors, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, shape);
    }

    @Override
    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform xform, RenderingHints hints) {
        // Because a fresh paint is built for every context, setter changes show on the next paint.
        return toPaint().createContext(cm, deviceBounds, userBounds, xform, hints);
    }

    @Override
    public int getTransparency() {
        return TRANSLUCENT;
    }

    public void dispose() {
        blend = new ColorBlend(0);
    }
}
