/*
 * A last-in, first-out stack on an ArrayList: push appends, and pop and peek act on the last item.
 */
package com.belvovio.viewer.internal.xpath;

import java.util.ArrayList;

/**
 * A stack of items.
 */
public class NodeQueue<T> {
    private final ArrayList<T> items = new ArrayList<>();

    public void push(T item) {
        items.add(item);
    }

    public T pop() {
        // On an empty stack, pop and peek throw IndexOutOfBoundsException.
        return items.remove(items.size() - 1);
    }

    public T peek() {
        return items.get(items.size() - 1);
    }

    public int size() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }

    public NodeQueue<T> cloneQueue() {
        NodeQueue<T> copy = new NodeQueue<>();
        // Only the item references are copied; the items are shared with this stack.
        copy.items.addAll(items);
        return copy;
    }
}
