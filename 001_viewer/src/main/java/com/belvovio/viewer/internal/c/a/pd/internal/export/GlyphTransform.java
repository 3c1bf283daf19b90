package com.belvovio.viewer.internal.c.a.pd.internal.export;

import com.belvovio.viewer.internal.foundation.drawing.DrMatrix;
import com.belvovio.viewer.internal.foundation.rendering.GlyphsNode;

/**
 * Turns glyph runs for vertical writing.
 */
public final class GlyphTransform {
    private GlyphTransform() {
    }

    /**
     * The node turned a quarter turn clockwise about its origin, so the text runs downwards.
     */
    public static GlyphsNode toVertical(GlyphsNode node) {
        DrMatrix rotation = new DrMatrix(0f, 1f, -1f, 0f, 0f, 0f);
        rotation.translate(-node.getOrigin().getX(), -node.getOrigin().getY(), 0);
        rotation.translate(node.getOrigin().getX(), node.getOrigin().getY(), 1);
        if (node.getMatrix() != null) {
            rotation.append(node.getMatrix());
        }
        node.setMatrix(rotation);
        return node;
    }
}
