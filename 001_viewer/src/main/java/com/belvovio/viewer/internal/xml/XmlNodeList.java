package com.belvovio.viewer.internal.xml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ordered list of nodes: the children of a node, the attributes of an element, or the result
 * of a search.
 */
public class XmlNodeList implements Iterable<XPathNode> {
    private final List<XPathNode> nodes = new ArrayList<>();

    public int getCount() {
        return nodes.size();
    }

    public int size() {
        return getCount();
    }

    public XPathNode item(int index) {
        return nodes.get(index);
    }

    public Iterator<XPathNode> getEnumerator() {
        return iterator();
    }

    /**
     * Iterates the nodes as the node kind the caller holds, e.g. the attributes of an element as
     * AttributeNode.
     */
    @SuppressWarnings("unchecked")
    public <T extends XPathNode> Iterator<T> getIterator() {
        return (Iterator<T>) iterator();
    }

    public Iterator<XPathNode> iterator() {
        return nodes.iterator();
    }

    void add(XPathNode node) {
        nodes.add(node);
    }

    void remove(XPathNode node) {
        nodes.remove(node);
    }

    int indexOf(XPathNode node) {
        return nodes.indexOf(node);
    }
}
