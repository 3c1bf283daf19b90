/*
 * Computes a node's bounding rectangle by its type. Paths use a NodeVisitor's render bounds,
 * images use their location and size, and glyph runs use their origin and size mapped through
 * their matrix. Any other node unites its children's boxes recursively, and a Canvas2 maps that
 * union through its own matrix. A node with nothing measured yields an empty rectangle at (0,0).
 */
package com.belvovio.viewer.internal.foundation.rendering;

import com.belvovio.viewer.internal.c.a.pd.internal.apsrender.NodeVisitor;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.Rectangle2;
import com.belvovio.viewer.internal.drawing5.Matrix2;

/**
 * Measures the area a node covers: paths by their geometry, images and text by their boxes,
 * groups by the union of their children (under the canvas transform).
 */
public class BoundsVisitor {
    public Rectangle2 measure(ApsNode node) {
        Rectangle2 bounds = null;
        if (node instanceof Path2) {
            NodeVisitor visitor = new NodeVisitor();
            ((Path2) node).accept(visitor);
            bounds = visitor.getResult().getRenderBounds();
        } else if (node instanceof Image2) {
            Image2 image = (Image2) node;
            bounds = new Rectangle2(image.getLocation().getX(), image.getLocation().getY(), image.getSize().getWidth(), image.getSize().getHeight());
        } else if (node instanceof GlyphsNode) {
            GlyphsNode glyphs = (GlyphsNode) node;
            // The box extends upward from the origin by the run's height. For example, origin
            // (10,50) with size 40x12 gives a box at (10,38), 40 wide and 12 high.
            bounds = transform(new Rectangle2(glyphs.getOrigin().getX(), glyphs.getOrigin().getY() - glyphs.getSize().getHeight(),
                    glyphs.getSize().getWidth(), glyphs.getSize().getHeight()), glyphs.getMatrix());
        } else {
            for (ApsNode child : node.getNodes()) {
                Rectangle2 b = measure(child);
                // The first child's box seeds the union, and each later child's box is united into
                // it.
                bounds = bounds == null ? b : Rectangle2.unionOf(bounds, b);
            }
            if (node instanceof Canvas2 && bounds != null) {
                bounds = transform(bounds, ((Canvas2) node).getMatrix());
            }
        }
        return bounds == null ? new Rectangle2(0f, 0f, 0f, 0f) : bounds;
    }

    private static Rectangle2 transform(Rectangle2 r, Matrix2 m) {
        if (m == null) {
            return r;
        }
        // Takes the axis-aligned bounds of the transformed rectangle, so a rotation grows the box
        // until it encloses all four mapped corners.
        java.awt.geom.Rectangle2D b = m.toAffineTransform().createTransformedShape(
                new java.awt.geom.Rectangle2D.Float(r.getX(), r.getY(), r.getWidth(), r.getHeight())).getBounds2D();
        return new Rectangle2((float) b.getX(), (float) b.getY(), (float) b.getWidth(), (float) b.getHeight());
    }
}
