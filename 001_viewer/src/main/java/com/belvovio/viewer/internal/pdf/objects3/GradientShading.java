package com.belvovio.viewer.internal.pdf.objects3;

/**
 * A two-colour hatch fill (kind 1): lines of the foreground colour over the background colour.
 * The type code is the hatch style (0 horizontal, 1 vertical, 4 cross, 19 and up dotted and
 * textured patterns).
 */
public class GradientShading extends PathFill {
    private final int type;
    private PdfColor foreground;
    private PdfColor background;

    public GradientShading(int type, PdfColor foreground, PdfColor background) {
        this.type = type;
        this.foreground = foreground;
        this.background = background;
    }

    public int getType() {
        return type;
    }

    public PdfColor getForeground() {
        return foreground;
    }

    public void setForeground(PdfColor foreground) {
        this.foreground = foreground;
    }

    public PdfColor getBackground() {
        return background;
    }

    public void setBackground(PdfColor background) {
        this.background = background;
    }

    @Override
    public int getKind() {
        return 1;
    }
}
