/*
 * Builds an XML element for XMP resource references, passing stRef and the ResourceRef namespace
 * to its base.
 */
package com.belvovio.viewer.internal.xmp.schema;

import com.belvovio.viewer.internal.xml.elements.XmlElementBase;

public final class ResourceRefSchema extends XmlElementBase {
    public ResourceRefSchema() {
        super("stRef", "http://ns.adobe.com/xap/1.0/sType/ResourceRef#");
    }
}
