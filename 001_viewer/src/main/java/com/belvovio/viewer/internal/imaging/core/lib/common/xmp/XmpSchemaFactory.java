package com.belvovio.viewer.internal.imaging.core.lib.common.xmp;

import com.belvovio.viewer.internal.c.a.a.c.misc.StringUtils;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.DataUriScanner;
import com.belvovio.viewer.internal.collections2.StringIndex;
import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.exceptions.ArgumentNullException2;
import com.belvovio.viewer.internal.xmp.core.XmpSchema;
import com.belvovio.viewer.internal.xmp.core.schema.basic.XmpBasicSchema;
import com.belvovio.viewer.internal.xmp.core.schema.pdf.PdfSchema;
import com.belvovio.viewer.internal.xmp.core.schema.photoshop.PhotoshopSchema;
import com.belvovio.viewer.internal.xmp.core.schema.rights.RightsSchema;
import com.belvovio.viewer.internal.xmp.dynamicmedia.XmpDynamicMediaSchema;

/**
 * Picks the schema class for a namespace URI. The known schemas with a prefix of their own are
 * built with it; the XMP basic schema and any other URI take the given prefix.
 */
public final class XmpSchemaFactory {
    /**
     * Positions are the cases of create.
     */
    private static final StringIndex namespaces = new StringIndex("http://ns.adobe.com/pdf/1.3/",
            "http://ns.adobe.com/photoshop/1.0/", "http://ns.adobe.com/xap/1.0/rights/",
            "http://ns.adobe.com/xmp/1.0/DynamicMedia/", "http://ns.adobe.com/xap/1.0/");

    private XmpSchemaFactory() {
    }

    /**
     * A null or empty prefix or URI fails with ArgumentNullException2; with validateUri, a URI
     * that is not absolute fails with ArgumentException2.
     */
    public static XmpSchema create(String prefix, String namespaceUri, boolean validateUri) {
        if (StringUtils.isNullOrEmpty(prefix)) {
            throw new ArgumentNullException2("prefix", "Prefix could not be null or empty");
        }
        if (StringUtils.isNullOrEmpty(namespaceUri)) {
            throw new ArgumentNullException2("namespaceUri", "NamespaceURI could not be null or empty");
        }
        if (validateUri && !DataUriScanner.isWellFormedUriString(namespaceUri, 1)) {
            throw new ArgumentException2("NamespaceURI is not valid", "namespaceUri");
        }
        switch (namespaces.indexOf(namespaceUri)) {
            case 0:
                return new PdfSchema();
            case 1:
                return new PhotoshopSchema();
            case 2:
                return new RightsSchema();
            case 3:
                return new XmpDynamicMediaSchema();
            case 4:
                return new XmpBasicSchema(prefix, namespaceUri);
            default:
                return new XmpSchema(prefix, namespaceUri);
        }
    }
}
