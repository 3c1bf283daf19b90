package com.belvovio.viewer.internal.foundation.drawing;

import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.SizeF2;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

/**
 * A font at a size (in points) and style (1 bold, 2 italic, 3 both) with its line metrics. The
 * face comes from TrueType data or a font file; when that cannot be read, a serif face is used.
 */
public class DrRectangle {
    private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);

    private final Font font;

    public DrRectangle(float size, int style, byte[] fontData) {
        this.font = derive(load(fontData), size, style);
    }

    public DrRectangle(float size, int style, String fontPath) {
        this.font = derive(load(fontPath), size, style);
    }

    private static Font load(byte[] data) {
        try {
            return data == null ? null : Font.createFont(Font.TRUETYPE_FONT, new ByteArrayInputStream(data));
        } catch (FontFormatException | IOException e) {
            return null;
        }
    }

    private static Font load(String path) {
        try {
            return path == null || !new File(path).isFile() ? null : Font.createFont(Font.TRUETYPE_FONT, new File(path));
        } catch (FontFormatException | IOException e) {
            return null;
        }
    }

    private static Font derive(Font face, float size, int style) {
        Font base = face != null ? face : new Font(Font.SERIF, Font.PLAIN, 1);
        return base.deriveFont(style & 3, size);
    }

    public Font getFont() {
        return font;
    }

    public float getSize() {
        return font.getSize2D();
    }

    public float getAscent() {
        return metrics().getAscent();
    }

    public float getDescent() {
        return metrics().getDescent();
    }

    /**
     * The line height: ascent, descent and leading.
     */
    public float getHeight() {
        return metrics().getHeight();
    }

    /**
     * The advance width of the text and the line height.
     */
    public SizeF2 measureText(String text) {
        return new SizeF2((float) font.getStringBounds(text, CONTEXT).getWidth(), getHeight());
    }

    private LineMetrics metrics() {
        return font.getLineMetrics("Xg", CONTEXT);
    }
}
