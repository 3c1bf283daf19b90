/*
 * Renders a node tree recursively with Java2D. renderNode takes the canvas's Graphics2D, and draw
 * handles each node on its own copy of the graphics, so a transform or clip set for a node reaches
 * its children but not its siblings or parent. Paths, images and glyph runs are leaves. Any other
 * node just has its children drawn in order; for a Canvas2 this happens after its transform and
 * clip are applied. Path geometry comes from NodeVisitor and paints from BrushConverter.
 */
package com.belvovio.viewer.internal.c.a.pd.internal.apsrender;

import com.belvovio.viewer.internal.c.a.pd.internal.brushes.BrushConverter;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics.Canvas;
import com.belvovio.viewer.internal.foundation.drawing.Brush2;
import com.belvovio.viewer.internal.foundation.drawing.Pen;
import com.belvovio.viewer.internal.foundation.rendering.ApsNode;
import com.belvovio.viewer.internal.foundation.rendering.Canvas2;
import com.belvovio.viewer.internal.foundation.rendering.GlyphsNode;
import com.belvovio.viewer.internal.foundation.rendering.Image2;
import com.belvovio.viewer.internal.foundation.rendering.Path2;

import javax.imageio.ImageIO;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.font.TextLayout;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Draws an APS node tree onto a canvas: canvases with their transform and clip, filled and
 * stroked paths, images and text.
 */
public class ApsGraphicsRenderer {
    public void renderNode(ApsNode node, Canvas canvas) {
        draw(node, canvas.getGraphics());
    }

    private void draw(ApsNode node, Graphics2D graphics) {
        // The copy is disposed in finally on every exit, including the early returns, so changes
        // made for this node stay off the caller's graphics.
        Graphics2D g = (Graphics2D) graphics.create();
        try {
            if (node instanceof Path2) {
                drawPath((Path2) node, g);
                return;
            }
            if (node instanceof Image2) {
                Image2 image = (Image2) node;
                // ImageIO.read gives null for bytes no installed reader understands, and such an
                // image is skipped. Position and size are rounded to whole pixels, so an x of 10.5
                // becomes 11.
                BufferedImage picture = ImageIO.read(new ByteArrayInputStream(image.getData()));
                if (picture != null) {
                    g.drawImage(picture, Math.round(image.getLocation().getX()), Math.round(image.getLocation().getY()),
                            Math.round(image.getSize().getWidth()), Math.round(image.getSize().getHeight()), null);
                }
                return;
            }
            if (node instanceof GlyphsNode) {
                GlyphsNode glyphs = (GlyphsNode) node;
                if (glyphs.getMatrix() != null) {
                    g.transform(glyphs.getMatrix().toAffineTransform());
                }
                // Text is drawn only when there is a fill brush and the text is non-empty; the
                // origin is taken in the space after the glyph matrix.
                if (glyphs.getFillBrush() != null && !glyphs.getText().isEmpty()) {
                    g.setPaint(BrushConverter.toNativeBrush(glyphs.getFillBrush()));
                    new TextLayout(glyphs.getText(), glyphs.getFont().getFont(), g.getFontRenderContext())
                            .draw(g, glyphs.getOrigin().getX(), glyphs.getOrigin().getY());
                }
                return;
            }
            if (node instanceof Canvas2) {
                Canvas2 canvas = (Canvas2) node;
                if (canvas.getMatrix() != null) {
                    // The transform is applied before the clip, so the clip path is read in the
                    // canvas's own coordinates.
                    g.transform(canvas.getMatrix().toAffineTransform());
                }
                if (canvas.getPath() != null) {
                    g.clip(shape(canvas.getPath()));
                }
            }
            for (ApsNode child : node.getNodes()) {
                draw(child, g);
            }
        } catch (IOException e) {
            // Only ImageIO raises IOException here; it is rethrown unchecked.
            throw new UncheckedIOException(e);
        } finally {
            g.dispose();
        }
    }

    private static Shape shape(Path2 path) {
        NodeVisitor visitor = new NodeVisitor();
        path.accept(visitor);
        return visitor.getResult().toShape();
    }

    private static void drawPath(Path2 path, Graphics2D g) {
        // The clip matrix transforms the graphics for both fill and stroke, on top of the path's
        // own transform applied inside NodeVisitor.
        if (path.getClipMatrix() != null) {
            g.transform(path.getClipMatrix().toAffineTransform());
        }
        Shape shape = shape(path);
        // Fill comes before stroke, so the outline is drawn over the fill.
        if (path.getFill() != null) {
            g.setPaint(BrushConverter.toNativeBrush(path.getFill()));
            g.fill(shape);
        }
        Pen pen = path.getPen();
        // The stroke is drawn only when the pen's brush is a Brush2; a pen with any other brush
        // draws nothing.
        if (pen != null && pen.getBrush() instanceof Brush2) {
            g.setPaint(BrushConverter.toNativeBrush((Brush2) pen.getBrush()));
            g.setStroke(pen.toStroke());
            g.draw(shape);
        }
    }
}
