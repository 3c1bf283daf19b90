package com.belvovio.viewer.internal.pdf.objects3;

/**
 * A pen for outlines: colour, width in inches, caps, join and dashes (in points). The compound
 * style is the line pattern the dashes were made from; the scale factor is the page-to-drawing
 * scale the dashes were adjusted for.
 */
public class Pen extends com.belvovio.viewer.internal.foundation.drawing.Pen {
    private int compoundStyle;
    private float scaleFactor = 1;

    public Pen(PdfColor color, float width) {
        super(color);
        setWidth(width);
    }

    public void setCompoundStyle(int compoundStyle) {
        this.compoundStyle = compoundStyle;
    }

    /**
     * The dash and gap lengths; an empty array for a solid line. The array is live, so changing
     * an element changes the pen.
     */
    public float[] getDashPatternValues() {
        return getDashArray() == null ? new float[0] : getDashArray();
    }

    public void setDashPatternValues(float[] values) {
        setDashArray(values);
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }
}
