package com.belvovio.viewer.internal.collections.dictionary;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * A growable list of items, in insertion order.
 *
 * @param <T> the item type
 */
public class ObjectList<T> implements Collection3<T> {
    private final ArrayList<T> items;

    public ObjectList() {
        items = new ArrayList<T>();
    }

    public ObjectList(Collection<? extends T> initial) {
        items = new ArrayList<T>(initial);
    }

    public ObjectList(Iterable<? extends T> initial) {
        this();
        for (T item : initial) {
            items.add(item);
        }
    }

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

    /**
     * Removes the first item equal to the given one; false when there is none.
     */
    public boolean removeItem(T item) {
        return items.remove(item);
    }

    public T removeAt(int index) {
        return items.remove(index);
    }

    public T[] toArray(T[] array) {
        return items.toArray(array);
    }

    @Override
    public Cursor<T> iterator() {
        return new Cursor<T>(items.iterator());
    }

    /**
     * Iterator over the items of an ObjectList.
     */
    public static final class Cursor<T> implements Iterator<T> {
        private final Iterator<T> inner;

        Cursor(Iterator<T> inner) {
            this.inner = inner;
        }

        @Override
        public boolean hasNext() {
            return inner.hasNext();
        }

        @Override
        public T next() {
            return inner.next();
        }
    }
}
