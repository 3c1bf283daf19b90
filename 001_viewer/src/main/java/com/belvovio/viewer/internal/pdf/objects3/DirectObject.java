/*
 * Stores one colour that setValue can replace after construction; getKind always reports 0, so
 * code handling a PathFill can tell this fill apart.
 */
package com.belvovio.viewer.internal.pdf.objects3;

/**
 * A fill with one colour (kind 0).
 */
public class DirectObject extends PathFill {
    private PdfColor value;

    public DirectObject(PdfColor value) {
        this.value = value;
    }

    public PdfColor getValue() {
        return value;
    }

    public void setValue(PdfColor value) {
        this.value = value;
    }

    @Override
    public int getKind() {
        return 0;
    }
}
