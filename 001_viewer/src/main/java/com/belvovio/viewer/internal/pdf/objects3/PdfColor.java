package com.belvovio.viewer.internal.pdf.objects3;

import com.belvovio.viewer.internal.common.compat.ms.System.Drawing.Color;
import com.belvovio.viewer.internal.foundation.drawing.DrColor;

/**
 * An ARGB colour of the drawing primitives.
 */
public class PdfColor extends DrColor {
    public static final PdfColor black = new PdfColor(255, 0, 0, 0);
    public static final PdfColor transparent = new PdfColor(0, 255, 255, 255);

    public PdfColor(int a, int r, int g, int b) {
        super(a, r, g, b);
    }

    /**
     * The same colour; the empty colour gives a fully transparent one.
     */
    public static PdfColor fromColor(Color color) {
        if (color == null || color.isEmpty()) {
            return new PdfColor(0, 0, 0, 0);
        }
        java.awt.Color c = color.getNativeObject();
        return new PdfColor(c.getAlpha(), c.getRed(), c.getGreen(), c.getBlue());
    }
}
