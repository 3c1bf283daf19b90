package com.belvovio.viewer.internal.collections.dictionary;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * List backed by an ArrayList, with .NET-style item access.
 */
public class ObjectList<T> implements Collection3<T> {
    private final List<T> items = new ArrayList<>();

    @Override
    public void addItem(T item) {
        items.add(item);
    }

    @Override
    public T get_Item(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public T removeAt(int index) {
        return items.remove(index);
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }
}
