/*
 * Reads a DOM element's attributes by qualified name and wraps each node found in a new
 * XmlAttribute2. getAttribute and getNamedItem both defer to get.
 */
package com.belvovio.viewer.internal.c.a.pd.internal.xmlschema;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * The attributes of an element by qualified name; a missing one reads as null.
 */
public final class XmlAttributeCollection {
    private final NamedNodeMap attributes;

    XmlAttributeCollection(NamedNodeMap attributes) {
        this.attributes = attributes;
    }

    public XmlAttribute2 get(String name) {
        // A null map, which DOM gives for nodes that are not elements, counts as having no
        // attributes: get returns null and size returns 0.
        Node attribute = attributes == null ? null : attributes.getNamedItem(name);
        return attribute == null ? null : new XmlAttribute2(attribute);
    }

    public XmlAttribute2 getAttribute(String name) {
        return get(name);
    }

    public XmlAttribute2 getNamedItem(String name) {
        return get(name);
    }

    public int size() {
        return attributes == null ? 0 : attributes.getLength();
    }
}
