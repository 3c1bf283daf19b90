package com.belvovio.viewer.internal.xmp.core.schema.pdf;

import com.belvovio.viewer.internal.exceptions.ArgumentNullException2;
import com.belvovio.viewer.internal.shaded.rendering.drawing.common.pdfkeys.PdfKeys;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.xmp.core.XmpSchema;

public final class PdfSchema extends XmpSchema {

    /**
     * Schema "pdf", holds PDF metadata information
     */
    public PdfSchema() {
        super("pdf", "http://ns.adobe.com/pdf/1.3/");
    }

    /**
     * Adds/sets value for specific key in the metadata namespace
     *
     * @param key   Metadata key in the form of "{prefix}:{property}"
     * @param value Value to set
     */
    @Override
    public void addValue(String key, String value) {
        if (Strings.isNullOrEmpty(key)) {
            throw new ArgumentNullException2("key", "Pdf property could not be null");
        }

        if (PdfKeys.Trapped.equals(Strings.normalize(key))) {
            // Boolean type
            setXmpBoolean(key, value);
        } else {
            super.addValue(key, value);
        }

    }
}
