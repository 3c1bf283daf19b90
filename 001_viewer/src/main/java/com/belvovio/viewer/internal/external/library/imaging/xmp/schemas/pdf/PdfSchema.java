package com.belvovio.viewer.internal.external.library.imaging.xmp.schemas.pdf;

import com.belvovio.viewer.internal.xmp3.XmpSchema;

/**
 * The PDF schema ("pdf").
 */
public final class PdfSchema extends XmpSchema {
    private static final String TRAPPED = "pdf:Trapped";

    public PdfSchema() {
        super("pdf", "http://ns.adobe.com/pdf/1.3/");
    }

    /**
     * The trapped flag is stored as a boolean; other keys as plain text.
     */
    @Override
    public void addValue(String key, String value) {
        if (TRAPPED.equals(key)) {
            setXmpBoolean(key, value);
        } else {
            super.addValue(key, value);
        }
    }
}
