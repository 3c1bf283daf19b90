/*
 * Attribute node of the XML tree; it writes itself as a space-led name="value" pair, its value
 * escaped by XmlElement2, for an element's start tag.
 */
package com.belvovio.viewer.internal.xml;

import com.belvovio.viewer.internal.xml2.XmlElement2;

/**
 * Attribute of an element (node type 2).
 */
public class AttributeNode extends XPathNode {
    public AttributeNode(String name, String namespaceUri, String value) {
        super(2, name, namespaceUri, value);
    }

    @Override
    protected void writeTo(StringBuilder sb) {
        sb.append(' ').append(getName()).append("=\"").append(XmlElement2.escape(getValue())).append('"');
    }
}
