package com.belvovio.viewer.internal.c.a.pd.internal.emf;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The records of an image, in file order.
 *
 * @param <T> the item type
 */
public class ObjectList<T> implements Iterable<T> {
    private final List<T> items = new ArrayList<>();

    public int size() {
        return items.size();
    }

    public T get(int index) {
        return items.get(index);
    }

    /**
     * Appends the item and returns its position.
     */
    public int addItem(T item) {
        items.add(item);
        return items.size() - 1;
    }

    public void insertItem(int index, T item) {
        items.add(index, item);
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }
}
