package com.belvovio.viewer.internal.c.a.i.internal.patterns;

import com.belvovio.viewer.internal.drawing.paths.Node2;
import com.belvovio.viewer.internal.drawing5.Matrix2;
import com.belvovio.viewer.internal.drawing5.RadialGradient;
import com.belvovio.viewer.internal.drawing6.RectF;

import java.awt.Color;
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/**
 * A path gradient realised as a radial Java 2D paint over the node's bounds, drawn from the
 * raster origin: the centre colour in the middle, the surround colour at the edge. The transform
 * moves the raster to the bounds' position.
 */
public class CurveBrush extends TileBrush {
    private final RadialGradient gradient;
    private final RectF bounds;

    public CurveBrush(RadialGradient gradient) {
        this(gradient, ((Node2) gradient.getNode()).getBounds());
    }

    private CurveBrush(RadialGradient gradient, RectF bounds) {
        super(null, new Matrix2(1f, 0f, 0f, 1f, bounds.getX(), bounds.getY()));
        this.gradient = gradient;
        this.bounds = bounds;
    }

    @Override
    protected Paint createPaint() {
        float w = Math.max(1f, bounds.getWidth());
        float h = Math.max(1f, bounds.getHeight());
        // A unit circle stretched over the bounds, so the gradient follows the bounds' ellipse.
        AffineTransform stretch = new AffineTransform(w / 2, 0, 0, h / 2, w / 2, h / 2);
        return new RadialGradientPaint(new Point2D.Float(0, 0), 1f, new Point2D.Float(0, 0), new float[]{0f, 1f},
                new Color[]{gradient.getCenterColor().toAwtColor(), gradient.getSurroundColor().toAwtColor()},
                RadialGradientPaint.CycleMethod.NO_CYCLE, RadialGradientPaint.ColorSpaceType.SRGB, stretch);
    }
}
