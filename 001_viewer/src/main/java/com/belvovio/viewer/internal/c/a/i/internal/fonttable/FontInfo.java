package com.belvovio.viewer.internal.c.a.i.internal.fonttable;

import com.belvovio.viewer.internal.c.a.i.internal.drawing6.SizeF;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.Rectangle2D;

/**
 * A font face at a size in points, backed by a java.awt.Font.
 */
public class FontInfo {
    private static final FontRenderContext RENDER_CONTEXT = new FontRenderContext(null, true, true);

    private final Font font;
    private final int faceIndex;

    public FontInfo(String fontName, int style, float size, int faceIndex) {
        this.font = new Font(fontName, style, 1).deriveFont(size);
        this.faceIndex = faceIndex;
    }

    public Font getFont() {
        return font;
    }

    public String getFontName() {
        return font.getFontName();
    }

    public int getFaceIndex() {
        return faceIndex;
    }

    /**
     * Identifies the face (font and face index) regardless of size, so all sizes of one face
     * share it.
     */
    public Object getMetrics() {
        return java.util.List.of(font.deriveFont(1f), faceIndex);
    }

    public float getAscent() {
        return lineMetrics().getAscent();
    }

    public float getDescent() {
        return lineMetrics().getDescent();
    }

    public float getLineHeight() {
        return lineMetrics().getHeight();
    }

    /**
     * Advance width of the text and ascent plus descent.
     */
    public SizeF measureText(String text) {
        Rectangle2D bounds = font.getStringBounds(text, RENDER_CONTEXT);
        return new SizeF((float) bounds.getWidth(), getAscent() + getDescent());
    }

    public FontRenderContext getRenderContext() {
        return RENDER_CONTEXT;
    }

    private LineMetrics lineMetrics() {
        return font.getLineMetrics("Xg", RENDER_CONTEXT);
    }
}
