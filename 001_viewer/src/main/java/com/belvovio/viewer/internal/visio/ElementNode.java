package com.belvovio.viewer.internal.visio;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of an XML fragment kept as read: its kind (the DOM node types: 1 element, 2 attribute,
 * 3 text), its name, its text and its children. Each kind writes itself back to an XmlWriter.
 */
public abstract class ElementNode {
    final int nodeType;
    final ElementNode parent;
    final List<ElementNode> children = new ArrayList<>();
    String prefix;
    String localName;
    String text;

    ElementNode(ElementNode parent, int nodeType) {
        this.parent = parent;
        this.nodeType = nodeType;
        if (parent != null) {
            parent.children.add(this);
        }
    }

    public void setText(String text) {
        this.text = text;
    }

    public abstract void writeHeader(XmlWriter xmlWriter) throws Exception;

    public abstract String toXmlString();
}
