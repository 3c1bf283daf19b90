/*
 * Draws onto a bitmap's Java2D image: it fills paths and rectangles, changes the transform, and
 * sets the clip through drawPath and endPath. Paint, transform and clip set by one call stay on
 * the single Graphics2D for every later call until dispose.
 */
package com.belvovio.viewer.internal.c.a.pd.internal.graphics;

import com.belvovio.viewer.internal.c.a.pd.internal.brushes2.GraphicsPath;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.BitmapImage2;
import com.belvovio.viewer.internal.drawing5.Matrix2;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;

/**
 * Draws onto a bitmap (Java2D). Clip combine modes, as .NET CombineMode: 0 replace,
 * 1 intersect, 4 exclude.
 */
public class Canvas {
    private final Graphics2D graphics;

    public Canvas(BitmapImage2 bitmap) {
        // Antialiasing is turned on once here and applies to every later fill and clip edge.
        graphics = bitmap.getImage().createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    }

    public static Canvas createDirect(BitmapImage2 bitmap) {
        return new Canvas(bitmap);
    }

    /**
     * This canvas (the drawing surface itself).
     */
    public Canvas getNative() {
        return this;
    }

    public Graphics2D getGraphics() {
        return graphics;
    }

    public void applyMatrix(Matrix2 matrix) {
        // The matrix is concatenated with the current transform, so matrices applied one after
        // another compose rather than replace each other.
        graphics.transform(matrix.toAffineTransform());
    }

    public void scale(float sx, float sy) {
        graphics.scale(sx, sy);
    }

    public void translate(float dx, float dy) {
        graphics.translate(dx, dy);
    }

    public void fillPath(Paint paint, GraphicsPath path) {
        graphics.setPaint(paint);
        graphics.fill(path.toShape());
    }

    public void fillRectangle(Paint paint, float x, float y, float width, float height) {
        graphics.setPaint(paint);
        graphics.fill(new Rectangle2D.Float(x, y, width, height));
    }

    /**
     * Combines the path with the clip.
     */
    public void drawPath(GraphicsPath path, int combineMode) {
        Shape shape = path.toShape();
        if (combineMode == 4) {
            Shape current = graphics.getClip();
            // Without a clip, the huge rectangle covers the whole surface, so the shape is cut out
            // of everything drawable.
            Area area = new Area(current != null ? current
                    : new Rectangle2D.Float(-1e6f, -1e6f, 2e6f, 2e6f));
            area.subtract(new Area(shape));
            graphics.setClip(area);
        } else if (combineMode == 1) {
            graphics.clip(shape);
        } else {
            // Mode 0, and any mode other than 1 or 4, replaces the clip with the path.
            graphics.setClip(shape);
        }
    }

    /**
     * Removes the clip.
     */
    public void endPath() {
        // Any earlier clip is dropped as well, not restored.
        graphics.setClip(null);
    }

    public void dispose() {
        graphics.dispose();
    }
    public void fillRectangle(com.belvovio.viewer.internal.foundation.drawing.Brush2 brush, float x, float y, float width, float height) {
        // The brush is first converted to a Java2D paint, and that paint stays set on the graphics
        // afterwards.
        fillRectangle(com.belvovio.viewer.internal.c.a.pd.internal.brushes.BrushConverter.toNativeBrush(brush), x, y, width, height);
    }
}
