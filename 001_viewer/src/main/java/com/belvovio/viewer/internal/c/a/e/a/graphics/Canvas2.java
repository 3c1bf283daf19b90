/*
 * Holds one Graphics2D, either created for a PixelBitmap's image or wrapped as given, and lets a
 * Matrix2 replace its transform.
 */
package com.belvovio.viewer.internal.c.a.e.a.graphics;

import com.belvovio.viewer.internal.drawing5.Matrix2;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

/**
 * A drawing surface over a Graphics2D: a pixel bitmap or a measuring surface.
 */
public class Canvas2 {
    private final Graphics2D graphics;

    private Canvas2(Graphics2D graphics) {
        this.graphics = graphics;
    }

    public static Canvas2 create(PixelBitmap bitmap) {
        // Each call makes a fresh Graphics2D on the bitmap's BufferedImage, so two canvases on one
        // bitmap keep separate drawing state.
        return new Canvas2(bitmap.getBufferedImage().createGraphics());
    }

    public static Canvas2 wrap(Graphics2D graphics) {
        return new Canvas2(graphics);
    }

    public Graphics2D getGraphics2D() {
        return graphics;
    }

    public void setTransform(Matrix2 matrix) {
        // A null matrix resets to identity. The transform is replaced, not concatenated, so any
        // transform set earlier is discarded.
        graphics.setTransform(matrix == null ? new AffineTransform() : matrix.toAffineTransform());
    }
}
