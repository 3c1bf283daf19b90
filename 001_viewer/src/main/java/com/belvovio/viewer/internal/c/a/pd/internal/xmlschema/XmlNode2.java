package com.belvovio.viewer.internal.c.a.pd.internal.xmlschema;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of an {@link XmlDocument2}, over a W3C DOM node. Names are qualified ("x:Key"); the
 * local name drops the prefix.
 */
public class XmlNode2 {
    final Node node;

    XmlNode2(Node node) {
        this.node = node;
    }

    static XmlNode2 wrap(Node node) {
        if (node == null) {
            return null;
        }
        return node instanceof Element ? new XmlElement2((Element) node) : new XmlNode2(node);
    }

    public String getName() {
        return node.getNodeName();
    }

    public String getLocalName() {
        return node.getLocalName() != null ? node.getLocalName() : node.getNodeName().substring(node.getNodeName().indexOf(':') + 1);
    }

    public String getValue() {
        return node.getNodeValue();
    }

    public XmlAttributeCollection getAttributes() {
        return new XmlAttributeCollection(node.getAttributes());
    }

    /**
     * The child elements, in document order.
     */
    public List<XmlElement2> getChildren() {
        List<XmlElement2> children = new ArrayList<>();
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                children.add(new XmlElement2((Element) child));
            }
        }
        return children;
    }

    public boolean hasChildren() {
        return !getChildren().isEmpty();
    }

    /**
     * The first child element, or null.
     */
    public XmlElement2 getFirstChild() {
        List<XmlElement2> children = getChildren();
        return children.isEmpty() ? null : children.get(0);
    }

    /**
     * The first child element of that qualified name, or null.
     */
    public XmlElement2 getElement(String name) {
        for (XmlElement2 child : getChildren()) {
            if (child.getName().equals(name)) {
                return child;
            }
        }
        return null;
    }

    /**
     * Sets an attribute; "xmlns" and "xmlns:p" declare namespaces.
     */
    public void setAttribute(String name, String value) {
        if (name.equals("xmlns") || name.startsWith("xmlns:")) {
            ((Element) node).setAttributeNS("http://www.w3.org/2000/xmlns/", name, value);
        } else {
            ((Element) node).setAttribute(name, value);
        }
    }

    public XmlNode2 appendChild(XmlNode2 child) {
        node.appendChild(child.node);
        return child;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof XmlNode2 && ((XmlNode2) other).node == node;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(node);
    }
}
