package com.belvovio.viewer.internal.c.a.pd.internal.xmlschema;

import org.w3c.dom.Node;

/**
 * One attribute of an element.
 */
public final class XmlAttribute2 extends XmlNode2 {
    XmlAttribute2(Node attribute) {
        super(attribute);
    }

    /**
     * The value as parsed (entities resolved).
     */
    @Override
    public String getValue() {
        return node.getNodeValue();
    }

    /**
     * Same as {@link #getValue()}: the parser keeps no unresolved form.
     */
    public String getRawValue() {
        return node.getNodeValue();
    }
}
