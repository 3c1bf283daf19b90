package com.belvovio.viewer.internal.c.a.i.internal.patterns;

import com.belvovio.viewer.internal.components.api.imaging.internal.patterns.NullRenderer;
import com.belvovio.viewer.internal.drawing5.GradientStop2;
import com.belvovio.viewer.internal.drawing5.LinearGradient;
import com.belvovio.viewer.internal.drawing5.Matrix2;

import java.awt.Color;
import java.awt.LinearGradientPaint;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.geom.Point2D;

/**
 * A linear gradient realised as a Java 2D paint, horizontal across the gradient's width from the
 * raster origin. The transform, which places that raster, carries the brush transform and the
 * gradient angle (rotation about the bounds centre).
 */
public class TileBrush {
    private final LinearGradient gradient;
    private final Matrix2 transform;
    private Paint paint;

    TileBrush(LinearGradient gradient, Matrix2 transform) {
        this.gradient = gradient;
        this.transform = transform;
    }

    public TileBrush(LinearGradient gradient) {
        this(gradient, brushTransform(gradient));
    }

    private static Matrix2 brushTransform(LinearGradient gradient) {
        Matrix2 m = gradient.getTransform() == null ? new Matrix2() : gradient.getTransform().copy();
        float cx = gradient.getBounds().getWidth() / 2;
        float cy = gradient.getBounds().getHeight() / 2;
        m.translate(-cx, -cy, 0);
        m.rotate(gradient.getAngle(), 0);
        m.translate(cx, cy, 0);
        return m;
    }

    public Matrix2 getTransform() {
        return transform;
    }

    public void accept(NullRenderer renderer) {
        paint = renderer.resolve(this::createPaint);
    }

    public Paint getPaint() {
        return paint;
    }

    public void dispose() {
        paint = null;
    }

    /**
     * Horizontal across the bounds width, in raster coordinates.
     */
    protected Paint createPaint() {
        float width = Math.max(1f, gradient.getBounds().getWidth());
        float[] fractions;
        Color[] colors;
        if (gradient.getStops() == null) {
            fractions = new float[]{0f, 1f};
            colors = new Color[]{gradient.getFirstStop().toAwtColor(), gradient.getLastStop().toAwtColor()};
        } else {
            GradientStop2[] stops = gradient.getStops();
            fractions = new float[stops.length];
            colors = new Color[stops.length];
            for (int i = 0; i < stops.length; i++) {
                // Java 2D needs strictly increasing fractions.
                fractions[i] = i == 0 ? stops[i].getOffset() : Math.max(stops[i].getOffset(), Math.nextUp(fractions[i - 1]));
                colors[i] = stops[i].getColor().toAwtColor();
            }
            // Fractions may not exceed 1, so crowded stops at the end are nudged down below it.
            float max = 1f;
            for (int i = stops.length - 1; i >= 0 && fractions[i] > max; i--) {
                fractions[i] = max;
                max = Math.nextDown(max);
            }
        }
        return new LinearGradientPaint(new Point2D.Float(0, 0), new Point2D.Float(width, 0), fractions, colors,
                gradient.getSpreadMethod() == 1 ? MultipleGradientPaint.CycleMethod.REFLECT : MultipleGradientPaint.CycleMethod.REPEAT,
                MultipleGradientPaint.ColorSpaceType.SRGB, new java.awt.geom.AffineTransform());
    }
}
