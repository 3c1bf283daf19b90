package com.belvovio.viewer.internal.shaded.rendering.drawing.common.pdfkeys;

/**
 * Property keys of the PDF schema.
 */
public final class PdfKeys {
    public static final String Trapped = "pdf:Trapped";

    private PdfKeys() {
    }
}
