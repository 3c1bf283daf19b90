package com.belvovio.viewer.internal.xml;

/**
 * Element (node type 1) with its attributes and children.
 */
public class XmlElement extends XPathNode {
    private final XmlNodeList attributes = new XmlNodeList();

    public XmlElement(String name, String namespaceUri) {
        super(1, name, namespaceUri, null);
    }

    public boolean hasAttributes() {
        return attributes.getCount() > 0;
    }

    public XmlNodeList getAttributes() {
        return attributes;
    }

    void setAttributeNode(AttributeNode attribute) {
        attributes.add(attribute);
        attribute.parent = this;
    }

    public boolean hasAttribute(String name) {
        return findAttribute(name) != null;
    }

    /**
     * Value of the attribute with this qualified name, or "" when there is none.
     */
    public String getAttribute(String name) {
        XPathNode attribute = findAttribute(name);
        return attribute == null ? "" : attribute.getValue();
    }

    private XPathNode findAttribute(String name) {
        for (XPathNode attribute : attributes) {
            if (attribute.getName().equals(name)) {
                return attribute;
            }
        }
        return null;
    }

    /**
     * Writes "<name a="v">children</name>", or "<name a="v" />" when there are no children.
     */
    @Override
    protected void writeTo(StringBuilder sb) {
        sb.append('<').append(getName());
        for (XPathNode attribute : attributes) {
            attribute.writeTo(sb);
        }
        if (!hasChildNodes()) {
            sb.append(" />");
            return;
        }
        sb.append('>');
        writeChildren(sb);
        sb.append("</").append(getName()).append('>');
    }
}
