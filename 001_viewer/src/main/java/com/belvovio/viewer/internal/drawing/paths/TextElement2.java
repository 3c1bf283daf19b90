/*
 * Holds a caption and its font, both fixed at construction, and reports itself to a visitor
 * through visit(TextElement2).
 */
package com.belvovio.viewer.internal.drawing.paths;

import com.belvovio.viewer.internal.c.a.i.internal.fonttable.FontInfo;
import com.belvovio.viewer.internal.c.a.i.internal.paths.CanvasItem;

/**
 * A push-button form field with a centred caption.
 */
public class TextElement2 extends CanvasItem {
    private final FontInfo font;
    private final String text;

    /**
     * Both values are stored as given.
     */
    public TextElement2(FontInfo font, String text) {
        this.font = font;
        this.text = text;
    }

    public FontInfo getFont() {
        return font;
    }

    public String getText() {
        return text;
    }

    /**
     * A leaf: no children are visited.
     */
    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
