package com.belvovio.viewer.internal.pdf.objects3;

import com.belvovio.viewer.internal.c.a.pd.internal.drawing3.RectangleF2;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.SizeF2;
import com.belvovio.viewer.internal.drawing5.Matrix2;

/**
 * A run of text at a position (its top-left corner), in a font and colour, with its own
 * transform (the background matrix) for turned runs. A run made with an empty size is measured
 * with its font; one made with a size keeps it and counts as measured by the layout.
 */
public class TextElement2 {
    private final TextFont font;
    private final PdfColor color;
    private final PdfColor fillColor;
    private PointF2 position;
    private final String text;
    private final SizeF2 size;
    private final boolean measured;
    private final int flags;
    private boolean clipped;
    private Matrix2 background;

    public TextElement2(TextFont font, PdfColor color, PdfColor fillColor, PointF2 position, String text, SizeF2 size, int flags) {
        this.font = font;
        this.color = color;
        this.fillColor = fillColor;
        this.position = position;
        this.text = text;
        this.measured = size != null && (size.getWidth() != 0 || size.getHeight() != 0);
        this.size = measured ? size : new SizeF2(font.measureWidth(text), font.getLineHeight());
        this.flags = flags;
    }

    public TextFont getFont() {
        return font;
    }

    public PdfColor getColor() {
        return color;
    }

    public PdfColor getFillColor() {
        return fillColor;
    }

    public String getText() {
        return text;
    }

    public int getFlags() {
        return flags;
    }

    public PointF2 getPosition() {
        return position;
    }

    public void setPosition(PointF2 position) {
        this.position = position;
    }

    public float getTop() {
        return position.getY();
    }

    public SizeF2 getSize() {
        return size;
    }

    public boolean isMeasured() {
        return measured;
    }

    /**
     * The box from the origin to the run's far corner, so its width is where the run ends.
     */
    public RectangleF2 getBoundsRect() {
        return new RectangleF2(0, 0, position.getX() + size.getWidth(), position.getY() + size.getHeight());
    }

    public boolean isClipped() {
        return clipped;
    }

    public void setClipped(boolean clipped) {
        this.clipped = clipped;
    }

    /**
     * The run's own transform, or null when it is drawn upright.
     */
    public Matrix2 getBackground() {
        return background;
    }

    public void setBackground(Matrix2 background) {
        this.background = background;
    }
}
