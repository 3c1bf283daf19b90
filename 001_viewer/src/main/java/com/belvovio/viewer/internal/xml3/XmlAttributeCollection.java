/*
 * Holds the attribute nodes of one parent node in the node list inherited from CurveNode, with
 * lookups by qualified name, by local name and namespace, by reference or by index. Name lookups
 * compare a name hash first and then the strings. Adding, replacing or removing through this
 * class's overrides also keeps the owner document's ID index current via addElementId and
 * removeElementId. Removal lets the document put a default attribute back in the freed slot; some
 * paths call the base methods directly to avoid those steps.
 */
package com.belvovio.viewer.internal.xml3;

public final class XmlAttributeCollection extends CurveNode implements com.belvovio.viewer.internal.shapes3.collections.ArcTo
{
    public XmlAttributeCollection(SlideRef parent)
    {
        super(parent);
    }

    public final PairOperandsB getItemAt(int i)
    {
        try {
            return (PairOperandsB) this.nodes.getItem(i);
        } catch (com.belvovio.viewer.internal.shapes3.exceptions.ArgumentOutOfRangeException2 e) {
            // Callers see IndexOutOfRangeException for a bad index, not the list's own range
            // exception.
            throw new com.belvovio.viewer.internal.shapes3.exceptions.IndexOutOfRangeException(TextField.getString("The index being passed in is out of range."));
        }
    }

    public final PairOperandsB getNamedItem(String name)
    {
        // The hash only filters; equal strings decide, so a hash collision cannot return the wrong
        // attribute.
        int key = RelLineTo.computeNameHash(name);
        for (int i = 0; i < this.nodes.getCount(); i++)
        {
            PairOperandsB attribute = (PairOperandsB) this.nodes.getItem(i);
            if (key == attribute.getNameHash()) {
                if (com.belvovio.viewer.internal.arrays2.StringUtil.equals(name, attribute.getName()))
                    return attribute;
            }
        }
        return null;
    }

    public final PairOperandsB getNamedItemNs(String localName, String namespaceUri)
    {
        int key = RelLineTo.computeNameHash(localName);
        for (int i = 0; i < this.nodes.getCount(); i++) {
            PairOperandsB attribute = (PairOperandsB) this.nodes.getItem(i);
            if (key == attribute.getNameHash()) {
                if (com.belvovio.viewer.internal.arrays2.StringUtil.equals(localName, attribute.getLocalName())) {
                    if (com.belvovio.viewer.internal.arrays2.StringUtil.equals(namespaceUri, attribute.getNamespaceURI()))
                        return attribute;
                }
            }
        }
        return null;
    }

    public final int indexOf(PairOperandsB attr)
    {
        for (int i = 0; i < this.nodes.getCount(); i++)
        {
            PairOperandsB jAttr = (PairOperandsB) this.nodes.getItem(i);
            // Matches by name hash, local name and namespace, not by reference, so another object
            // with the same name finds the stored one's index; the prefix is ignored.
            if (jAttr.getNameHash() == attr.getNameHash())
                if (com.belvovio.viewer.internal.arrays2.StringUtil.equals(jAttr.getLocalName(), attr.getLocalName()))
                    if (com.belvovio.viewer.internal.arrays2.StringUtil.equals(jAttr.getNamespaceURI(), attr.getNamespaceURI()))
                        return i;
        }
        return -1;
    }

    @Override
    public SlideRef setNamedItem(SlideRef newChild)
    {
        if ((newChild != null) && (!com.belvovio.viewer.internal.chart.area.render.TypeUtil.isInstance(newChild, PairOperandsB.class)))
            throw new com.belvovio.viewer.internal.exceptions.ArgumentException2(TextField.getString("An 'Attributes' collection can only contain 'Attribute' objects."));

        int index = indexOfNs(newChild.getLocalName(), newChild.getNamespaceURI());
        if (index == -1)
            return addAttribute((PairOperandsB) newChild);

        // The base removeNodeAt bypasses this class's ID removal and default reinsertion. The
        // overridden setNodeAt then fills the slot and registers the new attribute's ID.
        SlideRef oldChild = super.removeNodeAt(index);
        setNodeAt(index, newChild);
        return oldChild;
    }

    public final PairOperandsB setNamedAttribute(PairOperandsB node)
    {
        // While the document is loading, the node goes in through addNodeForLoad with its ID
        // registered, without the document check, detach or same-name removal below.
        AdaptiveResampler resampler = node.getOwnerDocument();
        if (resampler != null && resampler.isLoading())
        {
            super.addNodeForLoad(node, resampler);
            addElementId(node);
        }
        else
        {
            // A node with no owner document passes; only one from another document is refused.
            if (resampler != null && resampler != this.parent.getOwnerDocument())
                throw new com.belvovio.viewer.internal.exceptions.ArgumentException2(TextField.getString("The named node is from a different document context."));

            if (node.getOwnerElement() != null)
                detachOwner(node);

            addNode(node);
        }

        return node;
    }

    public final PairOperandsB removeAttribute(PairOperandsB oldAttr)
    {
        // Compares by reference, unlike indexOf, so a different object with the same name is not
        // removed and null comes back.
        int count = this.nodes.getCount();
        for (int i = 0; i < count; i++)
        {
            if (this.nodes.getItem(i) == oldAttr)
            {
                removeNodeAt(i);
                return oldAttr;
            }
        }
        return null;
    }

    public final PairOperandsB removeAt(int index)
    {
        if (index >= 0 && index < getCount())
            return (PairOperandsB)removeNodeAt(index);
        return null;
    }

    public final void clearItems()
    {
        // Counting down means each removal shifts only slots already visited; for example, three
        // attributes go at 2, 1, 0. An attribute with a document default is replaced by that
        // default and stays.
        int count = getCount();
        while (count > 0)
        {
            count--;
            removeAt(count);
        }
    }

    @Override
    public final void copyTo(com.belvovio.viewer.internal.c.a.a.c.misc.SystemArray array, int index)
    {
        // Items land at consecutive positions from index; for example, index 5 with three
        // attributes fills 5, 6 and 7.
        int count = getCount();
        for (int i = 0; i < count; i++)
            array.setItemChecked(this.nodes.getItem(i), index++);
    }

    @Override
    public final Object getSyncRoot()
    {
        return this;
    }

    @Override
    public int size() {
        return super.getCount();
    }

    @Override
    public SlideRef addNode(SlideRef newChild)
    {
        // removeNamedItem first drops any attribute with the new node's local name and namespace
        // through the base removal, which bypasses this class's default reinsertion. Then the node
        // is appended and its ID registered.
        removeNamedItem((PairOperandsB) newChild);
        SlideRef oldChild = super.addNode(newChild);
        addElementId((PairOperandsB) newChild);
        return oldChild;
    }

    @Override
    public SlideRef setNodeAt(int i, SlideRef newChild)
    {
        SlideRef oldChild = super.setNodeAt(i, newChild);
        addElementId((PairOperandsB) newChild);
        return oldChild;
    }

    @Override
    public SlideRef removeNodeAt(int index)
    {
        SlideRef oldChild = super.removeNodeAt(index);
        removeElementId((PairOperandsB) oldChild);
        // The owner document may hold a default for the removed attribute's prefix, local name and
        // namespace. If so, it goes back at the same index through setNodeAt, which registers it
        // as an ID if it matches. This step needs a parent that is a CoordinateIndexer with an
        // owner document.
        PairOperandsB defaultAttr = this.parent.getOwnerDocument().getDefaultAttribute((CoordinateIndexer) this.parent, oldChild.getPrefix(), oldChild.getLocalName(), oldChild.getNamespaceURI());
        if (defaultAttr != null)
            setNodeAt(index, defaultAttr);

        return oldChild;
    }

    public final void detachOwner(PairOperandsB attr)
    {
        // Removing through the owner element's own collection runs that collection's ID removal
        // and default reinsertion.
        attr.getOwnerElement().getAttributes().removeAttribute(attr);
    }

    public final void addElementId(PairOperandsB attr)
    {
        // Does nothing when the cast yields null, the parent has no owner document, or the element
        // declares no ID attribute name. Otherwise the parent is indexed under the attribute's
        // value only if name and namespace both equal the declared ID name.
        CoordinateIndexer ownerElementNode = com.belvovio.viewer.internal.chart.area.render.TypeUtil.cast(this.parent, CoordinateIndexer.class);
        if (ownerElementNode == null)
            return;

        if (this.parent.getOwnerDocument() == null)
            return;

        RelLineTo qname = this.parent.getOwnerDocument().getIdAttributeName(ownerElementNode.getElementXmlName());
        if (qname == null)
            return;

        if (com.belvovio.viewer.internal.arrays2.StringUtil.equals(qname.getName(), attr.getXmlName().getName())) {
            if (com.belvovio.viewer.internal.arrays2.StringUtil.equals(qname.getNamespace(), attr.getXmlName().getNamespace())){
                this.parent.getOwnerDocument().addElementWithId(attr.getValue(), ownerElementNode);
            }
        }
    }

    /**
     * The mirror of addElementId: removes the parent's ID registration under the attribute's
     * value.
     */
    public final void removeElementId(PairOperandsB attr)
    {
        CoordinateIndexer ownerElementNode = com.belvovio.viewer.internal.chart.area.render.TypeUtil.cast(this.parent, CoordinateIndexer.class);
        if (ownerElementNode == null)
            return;

        if (this.parent.getOwnerDocument() == null)
            return;

        RelLineTo qname = this.parent.getOwnerDocument().getIdAttributeName(ownerElementNode.getElementXmlName());
        if (qname == null)
            return;

        if (com.belvovio.viewer.internal.arrays2.StringUtil.equals(qname.getName(), attr.getXmlName().getName())) {
            if (com.belvovio.viewer.internal.arrays2.StringUtil.equals(qname.getNamespace(), attr.getXmlName().getNamespace())){
                this.parent.getOwnerDocument().removeElementWithId(attr.getValue(), ownerElementNode);
            }
        }
    }

    public final int removeNamedItem(PairOperandsB attr)
    {
        // Returns the freed index, or -1 when nothing matched; the base removal bypasses this
        // class's default reinsertion.
        int index = indexOfNs(attr.getLocalName(), attr.getNamespaceURI());
        if (index != -1)
        {
            PairOperandsB oldAttr = (PairOperandsB)this.nodes.getItem(index);
            super.removeNodeAt(index);
            removeElementId(oldAttr);
        }
        return index;
    }

    public final boolean isIdAttribute(String name, String namespaceUri)
    {
        CoordinateIndexer ownerNodeData = com.belvovio.viewer.internal.chart.area.render.TypeUtil.cast(this.parent, CoordinateIndexer.class);
        // True only when name and namespace both equal the ID attribute name declared for the
        // parent's element.
        RelLineTo qname = this.parent.getOwnerDocument().getIdAttributeName(ownerNodeData.getElementXmlName());
        if (qname == null)
            return false;
        else if (com.belvovio.viewer.internal.arrays2.StringUtil.equals(qname.getName(), name)) {
            if (com.belvovio.viewer.internal.arrays2.StringUtil.equals(qname.getNamespace(), namespaceUri)) {
                return true;
            }
        }

        return false;
    }

    public final void changeElementId(String oldId, String newId)
    {
        CoordinateIndexer ownerNodeData = com.belvovio.viewer.internal.chart.area.render.TypeUtil.cast(this.parent, CoordinateIndexer.class);
        AdaptiveResampler doc = this.parent.getOwnerDocument();
        // Drops the parent's ID entry keyed by oldId, then adds one keyed by newId.
        doc.removeElementWithId(oldId, ownerNodeData);
        doc.addElementWithId(newId, ownerNodeData);
    }

    public final PairOperandsB addAttribute(PairOperandsB attr)
    {
        // Appends without looking for a same-named attribute, unlike addNode, then registers the
        // ID.
        SlideRef oldNode = super.addNode(attr);
        addElementId(attr);
        return (PairOperandsB)oldNode;
    }
}
