/*
 * Maps brush subtypes to Java2D paints by checking them in a fixed order: solid, then gradient
 * with stops, then image content. Anything else, including a gradient with no stops, falls through
 * to fully transparent black. Opacity scales only the solid and gradient colours; the texture
 * paint does not use it.
 */
package com.belvovio.viewer.internal.c.a.pd.internal.brushes;

import com.belvovio.viewer.internal.foundation.drawing.Brush2;
import com.belvovio.viewer.internal.foundation.drawing.ColorStop;
import com.belvovio.viewer.internal.foundation.drawing.DrColor;
import com.belvovio.viewer.internal.foundation.drawing.RenderedContent;
import com.belvovio.viewer.internal.foundation.drawing.Shape2;
import com.belvovio.viewer.internal.foundation.drawing.SolidBrush2;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Paint;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Java2D paints of APS brushes, with the brush opacity applied.
 */
public final class BrushConverter {
    private BrushConverter() {
    }

    /**
     * A solid brush gives its colour, a gradient its first stop's colour, an image brush the image
     * tiled in place; an unknown or unreadable brush gives transparent.
     */
    public static Paint toNativeBrush(Brush2 brush) {
        if (brush instanceof SolidBrush2) {
            return color(((SolidBrush2) brush).getColor(), brush.getOpacity());
        }
        // A gradient is flattened to its first stop, so stops red then blue paint solid red.
        if (brush instanceof Shape2 && ((Shape2) brush).getStops().length > 0) {
            ColorStop first = ((Shape2) brush).getStops()[0];
            return color(first.getColor(), brush.getOpacity());
        }
        if (brush instanceof RenderedContent) {
            try {
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(((RenderedContent) brush).getData()));
                if (image != null) {
                    // Only the tile matrix's translation is used: the point (0,0) is mapped
                    // through it to anchor the tile, and the tile always keeps the image's pixel
                    // size.
                    java.awt.geom.Point2D origin = ((RenderedContent) brush).getTileMatrix().toAffineTransform().transform(new java.awt.geom.Point2D.Float(), null);
                    return new TexturePaint(image, new java.awt.geom.Rectangle2D.Double(origin.getX(), origin.getY(), image.getWidth(), image.getHeight()));
                }
            } catch (IOException e) {
                // An unreadable image gives transparent, as does an image ImageIO cannot decode,
                // which falls through to the last line.
                return new Color(0, 0, 0, 0);
            }
        }
        return new Color(0, 0, 0, 0);
    }

    private static Color color(DrColor c, float opacity) {
        Color base = c.getNativeValue();
        // Opacity is clamped to 0..1 and multiplies the colour's own alpha, so alpha 200 at
        // opacity 0.5 gives 100, and an opacity of 1.5 acts as 1.
        return new Color(base.getRed(), base.getGreen(), base.getBlue(), Math.round(base.getAlpha() * Math.max(0f, Math.min(1f, opacity))));
    }
}
