package com.belvovio.viewer.internal.drawing.paths;

import com.belvovio.viewer.internal.c.a.i.internal.fonttable.FontInfo;
import com.belvovio.viewer.internal.c.a.i.internal.paths.CanvasItem;

/**
 * A text form field. Multi-line text is split at line breaks and laid out with the line spacing
 * (0 or less means: from the font).
 */
public class Marker extends CanvasItem {
    private final FontInfo font;
    private final String text;
    private final boolean multiline;
    private final float lineSpacing;

    public Marker(FontInfo font, String text, boolean multiline, float lineSpacing) {
        this.font = font;
        this.text = text;
        this.multiline = multiline;
        this.lineSpacing = lineSpacing;
    }

    public FontInfo getFont() {
        return font;
    }

    public String getText() {
        return text;
    }

    public boolean isMultiline() {
        return multiline;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
