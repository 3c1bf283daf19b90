package com.belvovio.viewer.internal.pdf.objects3;

import com.belvovio.viewer.internal.visio.TypedIntValue;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.util.Locale;

/**
 * A font at a size, measuring text in the unit of its size (the drawing's inches). The family is
 * empty when the catalog found no installed font for the name asked; such a font measures with
 * the default sans-serif face. Style bits: 1 bold, 2 italic, 4 underline, 8 strikethrough.
 * Case: 0 as written, 1 all capitals, 2 initial capitals.
 */
public class TextFont {
    /** Size the glyphs are measured at; measurements are scaled down to the font's size. */
    private static final float MEASURE_SIZE = 1000f;
    private static final FontRenderContext RENDER_CONTEXT = new FontRenderContext(null, true, true);

    private final String family;
    private final float size;
    private final boolean embedded;
    private final Font measureFont;
    private int textCase;

    TextFont(String family, float size, int style, boolean embedded) {
        this.family = family;
        this.size = size;
        this.embedded = embedded;
        this.measureFont = new Font(family.isEmpty() ? Font.SANS_SERIF : family, style & 3, 1).deriveFont(MEASURE_SIZE);
    }

    /**
     * The installed family used, or "" when none was found.
     */
    public String getFont() {
        return family;
    }

    /**
     * True when the family asked for is installed, so its glyphs can go into the output.
     */
    public boolean isEmbedded() {
        return embedded;
    }

    public void setTextCase(TypedIntValue textCase) {
        this.textCase = textCase.getValue();
    }

    boolean canDisplay(String text) {
        return measureFont.canDisplayUpTo(text) == -1;
    }

    /**
     * Advance width of the text after the case is applied.
     */
    public float getTextWidth(String text) {
        return (float) measureFont.getStringBounds(applyCase(text), RENDER_CONTEXT).getWidth() * scale();
    }

    /**
     * Same as {@link #getTextWidth(String)}.
     */
    public float measureWidth(String text) {
        return getTextWidth(text);
    }

    public float getAscent() {
        return metrics().getAscent() * scale();
    }

    public float getDescent() {
        return metrics().getDescent() * scale();
    }

    /**
     * Ascent, descent and leading.
     */
    public float getLineHeight() {
        return metrics().getHeight() * scale();
    }

    /**
     * The text as drawn: upper case for case 1, each word's first letter upper case for case 2.
     */
    public String applyCase(String text) {
        if (textCase == 1) {
            return text.toUpperCase(Locale.ROOT);
        }
        if (textCase == 2) {
            StringBuilder sb = new StringBuilder(text.length());
            boolean start = true;
            for (char c : text.toCharArray()) {
                sb.append(start ? Character.toUpperCase(c) : c);
                start = Character.isWhitespace(c);
            }
            return sb.toString();
        }
        return text;
    }

    private float scale() {
        return size / MEASURE_SIZE;
    }

    private LineMetrics metrics() {
        return measureFont.getLineMetrics("Xg", RENDER_CONTEXT);
    }
}
