/*
 * An element node that holds a name object, an attribute collection created on first use and the
 * last child of its child list. The name queries all read the RelLineTo. The base class reaches
 * the children through the stored last child. cloneNode builds a new element through the owner
 * document and then copies attributes and, on request, children. writeTo sends the start tag, the
 * attributes, and then either a plain end or the content followed by a full end element.
 */
package com.belvovio.viewer.internal.xml3;

/**
 * Element node (type 1) with its name, attributes and children.
 */
public class CoordinateIndexer extends ConditionalOperand {
    private RelLineTo name;
    private XmlAttributeCollection attributes;
    private ConditionalOperand lastChild;

    public CoordinateIndexer(RelLineTo name, AdaptiveResampler doc) {
        super(doc);
        this.name = name;
    }

    public RelLineTo getElementXmlName() {
        return name;
    }

    @Override
    public String getName() {
        return name.getName();
    }

    @Override
    public String getLocalName() {
        return name.getLocalName();
    }

    @Override
    public String getPrefix() {
        return name.getPrefix();
    }

    @Override
    public String getNamespaceURI() {
        return name.getNamespace();
    }

    @Override
    public int getNodeType() {
        return 1;
    }

    /**
     * Created on first use, so an element without attributes holds no collection; getAttribute,
     * cloneNode and writeTo read the field and test it for null instead of calling this.
     */
    public XmlAttributeCollection getAttributes() {
        if (attributes == null)
            attributes = new XmlAttributeCollection(this);
        return attributes;
    }

    public PairOperandsB setAttributeNode(PairOperandsB attr) {
        return getAttributes().setNamedAttribute(attr);
    }

    /**
     * The attribute's value, or the empty string when there is no such attribute.
     */
    public String getAttribute(String name) {
        // Reading the field directly means a lookup on an element without attributes does not
        // create an empty collection.
        PairOperandsB a = attributes == null ? null : attributes.getNamedItem(name);
        return a == null ? "" : a.getValue();
    }

    /**
     * Storage for the last child, read and written by the base class's child handling through
     * these two overrides.
     */
    @Override
    public ConditionalOperand getStoredLastChild() {
        return lastChild;
    }

    @Override
    public void setStoredLastChild(ConditionalOperand value) {
        lastChild = value;
    }

    @Override
    public boolean isContainer() {
        return true;
    }

    /**
     * Accepts eight child node types, element (1) among them; attribute (2) is not one, because
     * attributes are attached with setAttributeNode rather than as children.
     */
    @Override
    public boolean isSupportedType(int type) {
        switch (type) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
            case 13:
            case 14:
                return true;
        }
        return false;
    }

    @Override
    public SlideRef cloneNode(boolean deep) {
        // The copy gets the same prefix, local name and namespace and no parent; attributes are
        // copied deeply even for a shallow clone, since only the child loop depends on deep.
        CoordinateIndexer copy = getOwnerDocument().createElement(getPrefix(), getLocalName(), getNamespaceURI());
        if (attributes != null) {
            for (int i = 0; i < attributes.getCount(); i++)
                copy.setAttributeNode((PairOperandsB) attributes.getItemAt(i).cloneNode(true));
        }
        if (deep) {
            for (Object child : this)
                copy.appendChild(((SlideRef) child).cloneNode(true));
        }
        return copy;
    }

    @Override
    public void writeTo(AttributeKey w) {
        w.writeStartElement(getPrefix(), getLocalName(), getNamespaceURI());
        if (attributes != null) {
            for (int i = 0; i < attributes.getCount(); i++)
                attributes.getItemAt(i).writeTo(w);
        }
        // A childless element ends through writeEndElement; one with content ends through
        // writeFullEndElement after its children are written, so the writer can tell the two cases
        // apart.
        if (getFirstChildNode() == null) {
            w.writeEndElement();
        } else {
            writeContentTo(w);
            w.writeFullEndElement();
        }
    }
}
