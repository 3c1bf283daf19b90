/*
 * Opens an antialiased Graphics2D on a RasterImage2 and exposes it through a Surface that shares
 * the same Graphics2D. Calling dispose ends drawing through both.
 */
package com.belvovio.viewer.internal.c.a.i.internal.archive;

import com.belvovio.viewer.internal.c.a.i.internal.patterns.TileBrush;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;

/**
 * Drawing onto a raster.
 */
public class RenderContext2 {
    private final Graphics2D graphics;
    private final Surface surface;

    public RenderContext2(RasterImage2 image) {
        // Drawing lands directly in the raster's pixels, because the graphics come from the image
        // itself.
        graphics = image.getImage().createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        surface = new Surface(graphics);
    }

    public Surface getNative() {
        return surface;
    }

    public void dispose() {
        graphics.dispose();
    }

    /**
     * The drawing surface under the context.
     */
    public static final class Surface {
        private final Graphics2D graphics;

        Surface(Graphics2D graphics) {
            this.graphics = graphics;
        }

        /**
         * Fills the rectangle with the brush's paint, which accept must have resolved.
         */
        public void drawBrush(TileBrush brush, float x, float y, float width, float height) {
            // The paint stays set on the shared Graphics2D, so later drawing through it uses this
            // brush until something resets it.
            graphics.setPaint(brush.getPaint());
            graphics.fill(new Rectangle2D.Float(x, y, width, height));
        }
    }
}
