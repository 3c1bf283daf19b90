package com.belvovio.viewer.internal.shaded.rendering.drawing.common.xmpkeys;

/**
 * Property keys of the XMP basic schema.
 */
public final class XmpKeys {
    public static final String CreateDate = "xmp:CreateDate";
    public static final String ModifyDate = "xmp:ModifyDate";

    private XmpKeys() {
    }
}
