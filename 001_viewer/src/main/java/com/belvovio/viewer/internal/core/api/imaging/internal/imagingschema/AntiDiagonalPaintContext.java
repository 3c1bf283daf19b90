package com.belvovio.viewer.internal.core.api.imaging.internal.imagingschema;

import com.belvovio.viewer.internal.xmp2.XmpSchemaFactory;
import com.belvovio.viewer.internal.xmp3.XmpSchema;

/**
 * The imaging schema ("imaging") at position 4 of the factory's known namespaces; its values are
 * stored as plain text.
 */
public final class AntiDiagonalPaintContext extends XmpSchema {
    public AntiDiagonalPaintContext() {
        super("imaging", XmpSchemaFactory.getKnownNamespace(4));
    }
}
