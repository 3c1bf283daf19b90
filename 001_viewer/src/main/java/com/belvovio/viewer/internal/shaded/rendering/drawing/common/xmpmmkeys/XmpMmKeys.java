package com.belvovio.viewer.internal.shaded.rendering.drawing.common.xmpmmkeys;

/**
 * Property keys of the XMP media management schema.
 */
public final class XmpMmKeys {
    public static final String DocumentId = "xmpMM:DocumentID";
    public static final String InstanceId = "xmpMM:InstanceID";
    public static final String OriginalDocumentId = "xmpMM:OriginalDocumentID";

    private XmpMmKeys() {
    }
}
