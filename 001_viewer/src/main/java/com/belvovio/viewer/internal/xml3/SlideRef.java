/*
 * Base of the DOM nodes: it keeps each node's parent link and, for nodes that can hold children, a
 * singly linked ring of children reached from the last child. appendChild and removeChild splice
 * nodes into and out of that ring. They raise before and after change events through the owner
 * document, but only when the document has listeners. Text and markup views are built by walking
 * the children: getInnerText joins the text below the node, and getOuterXml or getInnerXml write
 * through an AttributeKey into a string. Subclasses supply names, node types and the storage of
 * the last child; a node that keeps no such storage behaves as childless.
 */
package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.arrays2.StringUtil;
import com.belvovio.viewer.internal.c.a.s.c.streams2.TextWriter;
import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.exceptions.ImageFormatException;

import java.io.StringWriter;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Base of every DOM node. The field parentNode holds the node's parent (the owner document
 * while the node is not placed). Children form a ring: the last child (getLastNode) links to
 * the first through its next field.
 */
public abstract class SlideRef implements NameTest, Iterable<Object> {
    /**
     * Holds the parent once the node is placed, otherwise the owner document, so getOwnerDocument
     * can climb this chain and getParentNode has to tell the two cases apart.
     */
    SlideRef parentNode;

    protected SlideRef() {
    }

    protected SlideRef(AdaptiveResampler doc) {
        // A node made for a document starts out unplaced: it is linked to the document for
        // ownership but is not among its children.
        this.parentNode = doc;
    }

    public abstract String getName();

    public abstract String getLocalName();

    public abstract int getNodeType();

    public abstract SlideRef cloneNode(boolean deep);

    /**
     * Writes the node. Kinds with no markup of their own in a document (entities) write nothing.
     */
    public void writeTo(AttributeKey w) {
    }

    public void writeContentTo(AttributeKey w) {
        // Goes through the iterator, so children are written in order from the first child along
        // their next siblings.
        for (Object child : this)
            ((SlideRef) child).writeTo(w);
    }

    public String getValue() {
        return null;
    }

    public void setValue(String value) {
        // The format call puts the node type number in place of the {0} marker.
        throw new ImageFormatException(TextField.format("Cannot set a value on node type '{0}'.", getNodeType()));
    }

    public String getPrefix() {
        return StringUtil.DEFAULT_FONT;
    }

    public String getNamespaceURI() {
        return StringUtil.DEFAULT_FONT;
    }

    /**
     * The parent. A node whose link is the document but that is not among its children has none.
     */
    public SlideRef getParentNode() {
        SlideRef parent = parentNode;
        // A link to anything but a document is the real parent; only a document link is ambiguous.
        if (parent == null || parent.getNodeType() != 9)
            return parent;
        // The document link counts as a parent only when this node is one of the document's
        // children; an unplaced node fails this scan and gets null.
        for (SlideRef child = parent.getFirstChildNode(); child != null; child = child.getNextSiblingNode()) {
            if (child == this)
                return parent;
        }
        return null;
    }

    public AdaptiveResampler getOwnerDocument() {
        SlideRef n = parentNode;
        // Climbs the links until a node of type 9; a chain that ends without one gives null. The
        // walk starts at the link, so a document is never its own result.
        while (n != null && n.getNodeType() != 9)
            n = n.parentNode;
        return (AdaptiveResampler) n;
    }

    public void setParent(SlideRef newParent) {
        // The owner document is looked up from the current link before that link is overwritten,
        // so passing null detaches the node but keeps it owned; removeChild relies on this.
        this.parentNode = newParent == null ? getOwnerDocument() : newParent;
    }

    public void setParentCollection(SlideRef newParent) {
        // Stores the link as given, with no fallback: null leaves the node with neither parent nor
        // owner.
        this.parentNode = newParent;
    }

    /**
     * The last child, or null.
     */
    public ConditionalOperand getLastNode() {
        return getStoredLastChild();
    }

    public void setLastNode(ConditionalOperand value) {
        setStoredLastChild(value);
    }

    /**
     * Storage of the last child; nodes that cannot have children keep none.
     */
    public ConditionalOperand getStoredLastChild() {
        return null;
    }

    public void setStoredLastChild(ConditionalOperand value) {
    }

    public SlideRef getFirstChildNode() {
        ConditionalOperand last = getLastNode();
        // The ring links the last child to the first: with children A, B, C the last is C, and
        // C.next is A.
        return last == null ? null : last.next;
    }

    public SlideRef getNextSiblingNode() {
        // The child walks in this class advance with this method and stop when it gives null.
        return null;
    }

    /**
     * The first child (text nodes give the preceding text node instead).
     */
    public SlideRef getFirstChild() {
        return getFirstChildNode();
    }

    /**
     * True for node kinds that can hold children.
     */
    public boolean isContainer() {
        return false;
    }

    public boolean canHaveChildren() {
        return isContainer();
    }

    public boolean isSupportedType(int type) {
        return false;
    }

    public boolean supportsNodeType(int nodeType) {
        return isSupportedType(nodeType);
    }

    public boolean isReadOnly() {
        return false;
    }

    public boolean isTextLike() {
        return false;
    }

    /**
     * The node's kind in the navigation model: root 0, element 1, attribute 2, namespace 3, text
     * 4, significant whitespace 5, whitespace 6, processing instruction 7, comment 8.
     */
    public int getStructureType() {
        // Example: a document (9) maps to 0, an element keeps 1, significant whitespace 14 becomes
        // 5, whitespace 13 becomes 6, and text 3 or CDATA 4 fall to the default 4.
        switch (getNodeType()) {
            case 9:
                return 0;
            case 1:
            case 2:
            case 7:
            case 8:
                return getNodeType();
            case 14:
                return 5;
            case 13:
                return 6;
            default:
                return 4;
        }
    }

    public String getBaseURI() {
        // Inherited from the nearest parent; an unplaced node gets the empty string.
        SlideRef parent = getParentNode();
        return parent != null ? parent.getBaseURI() : StringUtil.DEFAULT_FONT;
    }

    public String getInnerText() {
        StringBuilder sb = new StringBuilder();
        appendText(sb);
        return sb.toString();
    }

    private void appendText(StringBuilder sb) {
        for (SlideRef child = getFirstChildNode(); child != null; child = child.getNextSiblingNode()) {
            // Text-like children and CDATA children give their value; any other child recurses, so
            // only the text below it is added, in document order.
            if (child.isTextLike() || child.getNodeType() == 4)
                sb.append(child.getValue());
            else
                child.appendText(sb);
        }
    }

    public void setInnerText(String value) {
        SlideRef first = getFirstChildNode();
        // When the only child is a text node, its value is changed in place and no children are
        // removed or created.
        if (first != null && first.getNextSiblingNode() == null && first.getNodeType() == 3) {
            first.setValue(value);
            return;
        }
        // Otherwise every child is removed one at a time, each removal firing its own events, and
        // then one new text node is appended.
        while (getFirstChildNode() != null)
            removeChild(getFirstChildNode());
        appendChild(getOwnerDocument().createTextNode(value));
    }

    public String getOuterXml() {
        StringWriter sw = new StringWriter();
        AttributeKey w = new AttributeKey(new TextWriter(sw));
        writeTo(w);
        // The writer is flushed before the text is taken from sw.
        w.flush();
        return sw.toString();
    }

    public String getInnerXml() {
        StringWriter sw = new StringWriter();
        AttributeKey w = new AttributeKey(new TextWriter(sw));
        writeContentTo(w);
        w.flush();
        return sw.toString();
    }

    public void setInnerXml(String value) {
        throw new ImageFormatException(TextField.localize("Cannot set the 'InnerXml' for the current node because it is either read-only or cannot have children."));
    }

    /**
     * Appends newChild as the last child, taking it from its old parent first.
     */
    public SlideRef appendChild(SlideRef newChild) {
        // A document is its own context, since getOwnerDocument starts at the link and never
        // returns the node it is called on.
        AdaptiveResampler doc = getNodeType() == 9 ? (AdaptiveResampler) this : getOwnerDocument();
        if (!canHaveChildren() || !supportsNodeType(newChild.getNodeType()))
            throw new ImageFormatException(TextField.localize("The specified node cannot be inserted as the valid child of this node, because the specified node is a wrong type."));
        // A read-only node still accepts children while its document is loading.
        if (isReadOnly() && (doc == null || !doc.isLoading()))
            throw new ArgumentException2(TextField.localize("This node is read-only. It cannot be modified."));
        // Ownership is compared before the node is detached, so a node can only move within the
        // document that owns it.
        if (newChild.getOwnerDocument() != doc)
            throw new ArgumentException2(TextField.localize("The node to be inserted is from a different document context."));
        SlideRef oldParent = newChild.getParentNode();
        // Appending a node that is already a child of this node removes it first, so it moves to
        // the end; that removal fires its own events.
        if (oldParent != null)
            oldParent.removeChild(newChild);
        // Action 0 is an insertion; the old parent is passed as null because the node has already
        // been detached.
        PaintFill args = computeChange(newChild, null, this, null, newChild.getValue(), 0);
        if (args != null)
            fireBefore(args);
        ConditionalOperand node = (ConditionalOperand) newChild;
        ConditionalOperand last = getLastNode();
        // Splice example: with the ring C to A and C last, appending D sets D.next to A and C.next
        // to D, and D becomes last. Into an empty list, D links to itself.
        if (last == null) {
            node.next = node;
        } else {
            node.next = last.next;
            last.next = node;
        }
        setLastNode(node);
        // The parent link is set only after the ring is consistent, and before the after-change
        // event.
        node.setParent(this);
        if (args != null)
            fireAfter(args);
        return newChild;
    }

    public SlideRef removeChild(SlideRef oldChild) {
        ConditionalOperand last = getLastNode();
        // Membership is tested through getParentNode, so an unplaced node that is only linked to
        // this document is rejected too.
        if (last == null || oldChild.getParentNode() != this)
            throw new ArgumentException2(TextField.localize("The node to be removed is not a child of this node."));
        PaintFill args = computeChange(oldChild, this, null, oldChild.getValue(), null, 1);
        if (args != null)
            fireBefore(args);
        ConditionalOperand node = (ConditionalOperand) oldChild;
        // The predecessor is found by walking the ring from the last child; the walk ends because
        // the node is in the ring.
        ConditionalOperand prev = last;
        while (prev.next != node)
            prev = prev.next;
        // Example: with the ring A, B, C and C last, removing C finds B, links B to A and makes B
        // last. Removing an only child A finds A itself (A.next is A) and empties the list.
        if (node == prev) {
            setLastNode(null);
        } else {
            prev.next = node.next;
            if (node == last)
                setLastNode(prev);
        }
        // The cleared link leaves no trace of the ring on the detached node. setParent(null) then
        // keeps it linked to the owner document, so it can be appended again.
        node.next = null;
        node.setParent(null);
        if (args != null)
            fireAfter(args);
        return oldChild;
    }

    @Override
    public Iterator iterator() {
        return new Iterator<Object>() {
            // The first child is captured when the iterator is made.
            private SlideRef next = getFirstChildNode();

            @Override
            public boolean hasNext() {
                return next != null;
            }

            @Override
            public Object next() {
                if (next == null)
                    throw new NoSuchElementException();
                SlideRef n = next;
                // The following sibling is fetched before the current node is returned.
                next = n.getNextSiblingNode();
                return n;
            }
        };
    }

    /**
     * Change arguments for the document's listeners, or null when nobody listens.
     */
    public PaintFill computeChange(SlideRef node, SlideRef oldParent, SlideRef newParent, String oldValue, String newValue, int action) {
        AdaptiveResampler doc = getOwnerDocument();
        // Returning null lets callers skip building and firing events when there is no document or
        // nobody listens.
        if (doc == null || !doc.hasChangeListeners())
            return null;
        return new PaintFill(node, oldParent, newParent, oldValue, newValue, action);
    }

    public void beforeChange(PaintFill args) {
        AdaptiveResampler doc = getOwnerDocument();
        // true marks the event raised before the change; afterChange passes false for the one
        // raised after it.
        if (args != null && doc != null)
            doc.fireChange(args, true);
    }

    public void afterChange(PaintFill args) {
        AdaptiveResampler doc = getOwnerDocument();
        if (args != null && doc != null)
            doc.fireChange(args, false);
    }

    public void fireBefore(PaintFill args) {
        // fireBefore and fireAfter only route through beforeChange and afterChange, which
        // subclasses may override.
        beforeChange(args);
    }

    public void fireAfter(PaintFill args) {
        afterChange(args);
    }
}
