/*
 * Writes a list of text items as one RDF container element with one RDF_LI child per item, in
 * array order. The container tag is fixed when the array is constructed.
 */
package com.belvovio.viewer.internal.xmp3;

import com.belvovio.viewer.internal.io4.XmlNamespaceUtil;
import com.belvovio.viewer.internal.text.encodings.TextBuilder;
import com.belvovio.viewer.internal.xmp2.XmpConstants;

/**
 * An XMP array of text items: a bag (kind 0), a sequence (1) or an alternative (2).
 */
public class XmpArray implements XmpValue {
    private final String arrayType;
    private final String[] values;

    public XmpArray(int kind, String[] values) {
        switch (kind) {
            case 0:
                this.arrayType = XmpConstants.RDF_BAG;
                break;
            case 1:
                this.arrayType = XmpConstants.RDF_SEQ;
                break;
            case 2:
                this.arrayType = XmpConstants.RDF_ALT;
                break;
            default:
                throw new IllegalArgumentException("Invalid array kind: " + kind);
        }
        // The copy made here, and the one returned by getValues, keep callers from changing the
        // stored items afterwards.
        this.values = values.clone();
    }

    public String[] getValues() {
        return values.clone();
    }

    @Override
    public String getXmlValue() {
        TextBuilder sb = new TextBuilder();
        sb.appendFormat("<{0}>", new Object[]{arrayType});
        for (String value : values) {
            // Each item goes through normalizeNamespace with false before it is placed between
            // tags. An empty array writes only the opening and closing container tags.
            sb.appendFormat("<{0}>{1}</{0}>", new Object[]{XmpConstants.RDF_LI, XmlNamespaceUtil.normalizeNamespace(value, false)});
        }
        sb.appendFormat("</{0}>", new Object[]{arrayType});
        return sb.toString();
    }
}
