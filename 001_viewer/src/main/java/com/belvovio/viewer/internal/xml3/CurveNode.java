/*
 * An ordered list of nodes that belong to one parent, looked up by local name and namespace.
 * setNamedItem adds a node or replaces the first one with the same name. addNode and removeNodeAt
 * ask the parent for a change description through computeChange, and when they get one they fire
 * before and after notifications around the list update and the reparenting. addNodeForLoad skips
 * the notifications. setNodeAt sends notifications only for the node it removes.
 */
package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.arrays2.StringUtil;
import com.belvovio.viewer.internal.c.a.a.c.misc.SystemArray;
import com.belvovio.viewer.internal.c.a.connector.collections.ItemList;

import java.util.Iterator;

/**
 * An ordered map of nodes by name, owned by a parent node.
 */
public class CurveNode implements Iterable<Object> {
    /**
     * Owner of every node in the list: added nodes get it as their parent, and removed nodes are
     * handed to its owner document.
     */
    protected SlideRef parent;
    protected ItemList<SlideRef> nodes = new ItemList<>();

    public CurveNode(SlideRef parent) {
        this.parent = parent;
    }

    public int getCount() {
        return nodes.getCount();
    }

    public int size() {
        return getCount();
    }

    public Object getSyncRoot() {
        return this;
    }

    /**
     * Node i goes to slot index + i; with index 2 and three nodes, slots 2 to 4 are filled.
     */
    public void copyTo(SystemArray array, int index) {
        for (int i = 0; i < nodes.getCount(); i++)
            array.setItemChecked(nodes.getItem(i), index + i);
    }

    /**
     * Index of the node with the given local name and namespace, or -1.
     */
    public int indexOfNs(String localName, String namespaceUri) {
        // Linear search where the first match wins; addNode does not check for duplicates, so
        // after two addNode calls with the same name only the earlier node is found.
        for (int i = 0; i < nodes.getCount(); i++) {
            SlideRef n = nodes.getItem(i);
            if (StringUtil.equals(n.getLocalName(), localName) && StringUtil.equals(n.getNamespaceURI(), namespaceUri))
                return i;
        }
        return -1;
    }

    /**
     * Adds newChild or replaces the node of the same local name and namespace; returns the
     * replaced node, or null.
     */
    public SlideRef setNamedItem(SlideRef newChild) {
        if (newChild == null)
            return null;
        int index = indexOfNs(newChild.getLocalName(), newChild.getNamespaceURI());
        if (index == -1) {
            addNode(newChild);
            return null;
        }
        // Example: with nodes [a, b] and a new b, index is 1, the old b is removed with
        // notifications and the new b is inserted at 1, so the order is kept.
        return setNodeAt(index, newChild);
    }

    public SlideRef addNode(SlideRef node) {
        SlideRef oldParent = node.parentNode;
        // Action 0 marks an insert, with the node's current value passed as the new value; when
        // computeChange returns null, both fire calls are skipped.
        PaintFill args = parent.computeChange(node, oldParent, parent, null, node.getValue(), 0);
        if (args != null)
            parent.fireBefore(args);
        // The before notification sees the node outside the list and still under its old parent;
        // the after notification sees it added and reparented.
        nodes.addItem(node);
        node.setParent(parent);
        if (args != null)
            parent.fireAfter(args);
        return node;
    }

    /**
     * Adds node while a document is loading: no change notification is sent.
     */
    public SlideRef addNodeForLoad(SlideRef node, AdaptiveResampler doc) {
        // Used while loading: computeChange and the fire calls are skipped, and the doc argument
        // is not read here.
        nodes.addItem(node);
        node.setParent(parent);
        return node;
    }

    public SlideRef removeNodeAt(int i) {
        SlideRef oldNode = nodes.getItem(i);
        // Action 1 marks a remove, with this owner as the old parent, null as the new parent and
        // the node's value as the old value.
        PaintFill args = parent.computeChange(oldNode, parent, null, oldNode.getValue(), null, 1);
        if (args != null)
            parent.fireBefore(args);
        nodes.removeAt(i);
        // A removed node gets the owner document as its parent, not null.
        oldNode.setParent(parent.getOwnerDocument());
        if (args != null)
            parent.fireAfter(args);
        return oldNode;
    }

    public SlideRef setNodeAt(int index, SlideRef node) {
        // An index at or past the end removes nothing and returns null; the insert and the
        // reparenting send no notification, only the removal does.
        SlideRef oldNode = index < nodes.getCount() ? removeNodeAt(index) : null;
        nodes.insertItem(index, node);
        node.setParent(parent);
        return oldNode;
    }

    @Override
    public Iterator<Object> iterator() {
        // Wraps the list iterator so callers get Object elements; remove falls back to the
        // Iterator default, which throws UnsupportedOperationException.
        Iterator<SlideRef> it = nodes.iterator();
        return new Iterator<Object>() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public Object next() {
                return it.next();
            }
        };
    }
}
