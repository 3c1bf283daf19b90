package com.belvovio.viewer.internal.xml;

import com.belvovio.viewer.internal.xml2.XmlElement2;

/**
 * Node of the XML document tree. The node type numbers are 1 element, 2 attribute, 3 text,
 * 7 processing instruction, 9 document, 13 whitespace and 17 XML declaration. Text and
 * whitespace nodes are plain XPathNode instances; the other kinds have their own subclasses.
 */
public class XPathNode {
    private final int nodeType;
    private final String name;
    private final String namespaceUri;
    private String value;
    XPathNode parent;
    private final XmlNodeList children = new XmlNodeList();

    /**
     * @param name qualified name, e.g. "rdf:RDF", or "#text" and the like for unnamed nodes.
     */
    protected XPathNode(int nodeType, String name, String namespaceUri, String value) {
        this.nodeType = nodeType;
        this.name = name;
        this.namespaceUri = namespaceUri;
        this.value = value;
    }

    static XPathNode createText(String text, boolean whitespace) {
        return whitespace ? new XPathNode(13, "#whitespace", "", text) : new XPathNode(3, "#text", "", text);
    }

    public int getNodeType() {
        return nodeType;
    }

    public String getName() {
        return name;
    }

    /**
     * The part of the name before ':', or "" when there is none.
     */
    public String getPrefix() {
        int colon = name.indexOf(':');
        return colon < 0 ? "" : name.substring(0, colon);
    }

    public String getLocalName() {
        return name.substring(name.indexOf(':') + 1);
    }

    public String getNamespaceURI() {
        return namespaceUri;
    }

    public String getNamespaceUri() {
        return namespaceUri;
    }

    /**
     * Text of a text, whitespace or attribute node, data of a processing instruction; null for
     * elements and documents.
     */
    public String getValue() {
        return value;
    }

    public XPathNode getParentNode() {
        return parent;
    }

    public XmlNodeList getChildNodes() {
        return children;
    }

    public XmlNodeList getChildren() {
        return children;
    }

    public boolean hasChildNodes() {
        return children.getCount() > 0;
    }

    public boolean hasChildren() {
        return hasChildNodes();
    }

    /**
     * The document this node belongs to, or null when it is not in one.
     */
    public ArrayBase getOwnerDocument() {
        XPathNode node = parent;
        while (node != null && !(node instanceof ArrayBase)) {
            node = node.parent;
        }
        return (ArrayBase) node;
    }

    /**
     * The element that holds this node.
     */
    public XPathNode getElement() {
        return getParentNode();
    }

    /**
     * The text of this node: for an element or a document, the text and whitespace of all it
     * contains, in document order.
     */
    public String getStringValue() {
        if (nodeType != 1 && nodeType != 9) {
            return value;
        }
        StringBuilder sb = new StringBuilder();
        for (XPathNode child : children) {
            if (child.nodeType == 1 || child.nodeType == 3 || child.nodeType == 13) {
                sb.append(child.getStringValue());
            }
        }
        return sb.toString();
    }

    public XPathNode getFirstChild() {
        return children.getCount() == 0 ? null : children.item(0);
    }

    public XPathNode getLastChild() {
        return children.getCount() == 0 ? null : children.item(children.getCount() - 1);
    }

    public XPathNode getPreviousSibling() {
        return sibling(-1);
    }

    public XPathNode getNextSibling() {
        return sibling(1);
    }

    private XPathNode sibling(int step) {
        if (parent == null || nodeType == 2) {
            return null;
        }
        int index = parent.children.indexOf(this) + step;
        return index >= 0 && index < parent.children.getCount() ? parent.children.item(index) : null;
    }

    /**
     * Adds child as the last child, taking it from its former parent.
     */
    public XPathNode appendChild(XPathNode child) {
        if (child.parent != null) {
            child.parent.children.remove(child);
        }
        children.add(child);
        child.parent = this;
        return child;
    }

    /**
     * The markup of this node and all it contains.
     */
    public String getOuterXml() {
        StringBuilder sb = new StringBuilder();
        writeTo(sb);
        return sb.toString();
    }

    public String toXmlString() {
        return getOuterXml();
    }

    protected void writeTo(StringBuilder sb) {
        if (nodeType == 3) {
            sb.append(XmlElement2.escape(value));
        } else {
            sb.append(value);
        }
    }

    protected void writeChildren(StringBuilder sb) {
        for (XPathNode child : children) {
            child.writeTo(sb);
        }
    }
}
