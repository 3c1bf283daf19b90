/*
 * An attribute node whose value is the text of its children. The owner element is stored as
 * parentNode but hidden by getParentNode and reached through getOwnerElement. Every value change
 * goes through setInnerText, which takes the attribute out of the owner's ID index before the
 * change and puts it back afterwards. cloneNode always copies the children and marks the copy
 * specified. writeTo sends the children as attribute content.
 */
package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.chart.area.render.TypeUtil;

/**
 * Attribute node (type 2). Its value is held in text children; its parent link is the owner
 * element once it is set on one.
 */
public class PairOperandsB extends SlideRef {
    private RelLineTo name;
    private ConditionalOperand lastChild;
    /**
     * Starts true; only setSpecified changes it, and a clone is always set back to true.
     */
    private boolean specified = true;

    public PairOperandsB(RelLineTo name, AdaptiveResampler doc) {
        super(doc);
        this.name = name;
    }

    public RelLineTo getXmlName() {
        return name;
    }

    public int getNameHash() {
        return name.getHash();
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
        return 2;
    }

    public CoordinateIndexer getOwnerElement() {
        // Casts the stored parent link to an element; setInnerText uses it to find the owner's
        // attribute collection.
        return TypeUtil.cast(parentNode, CoordinateIndexer.class);
    }

    /**
     * An attribute has no parent in the tree; its owner is reached through getOwnerElement.
     */
    @Override
    public SlideRef getParentNode() {
        return null;
    }

    public boolean isSpecified() {
        return specified;
    }

    public void setSpecified(boolean specified) {
        this.specified = specified;
    }

    @Override
    public String getValue() {
        return getInnerText();
    }

    @Override
    public void setValue(String value) {
        setInnerText(value);
    }

    /**
     * A change of value updates the ID index of the owner element.
     */
    @Override
    public void setInnerText(String value) {
        // Order matters: the attribute is taken out of the owner's ID index while it still has the
        // old value and added back once it has the new one. Without an owner element, only the
        // text changes.
        CoordinateIndexer owner = getOwnerElement();
        if (owner != null)
            owner.getAttributes().removeElementId(this);
        super.setInnerText(value);
        if (owner != null)
            owner.getAttributes().addElementId(this);
    }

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

    @Override
    public boolean isSupportedType(int type) {
        // Only two child types are accepted, 3 and 5; load in ConverterFactory gives each
        // attribute a single text child.
        return type == 3 || type == 5;
    }

    @Override
    public SlideRef cloneNode(boolean deep) {
        // The copy comes from the owner document with no owner element, copies every child
        // whatever deep says, and is marked specified.
        PairOperandsB copy = getOwnerDocument().createAttribute(getPrefix(), getLocalName(), getNamespaceURI());
        for (Object child : this)
            copy.appendChild(((SlideRef) child).cloneNode(true));
        copy.specified = true;
        return copy;
    }

    @Override
    public void writeTo(AttributeKey w) {
        // The value is written from the children between the start-attribute and end-attribute
        // calls, so entity reference children are written as themselves.
        w.writeStartAttribute(getPrefix(), getLocalName(), getNamespaceURI());
        writeContentTo(w);
        w.writeEndAttribute();
    }
}
