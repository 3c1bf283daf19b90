/*
 * An Iterable that also supports appending, reading by index and counting items.
 */
package com.belvovio.viewer.internal.collections.dictionary;

/**
 * A growable, indexed collection.
 */
public interface Collection3<T> extends Iterable<T> {
    void addItem(T item);

    T get_Item(int index);

    int size();
}
