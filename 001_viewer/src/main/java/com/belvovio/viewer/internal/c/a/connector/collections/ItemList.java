/*
 * Keeps an ArrayList behind index-checked accessors. getItem, setItem and removeAt accept 0 to
 * count-1, insertItem also accepts count, and any other index raises ArgumentOutOfRangeException2
 * before the list is touched. The copy constructors put the element references into a new
 * ArrayList, so adding to or removing from the copy leaves the source as it was. size and get_Item
 * just forward to getCount and getItem.
 */
package com.belvovio.viewer.internal.c.a.connector.collections;

import com.belvovio.viewer.internal.shapes3.exceptions.ArgumentOutOfRangeException2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * A typed list with .NET List-style accessors; a bad index throws ArgumentOutOfRangeException2.
 */
public class ItemList<T> implements Iterable<T> {
    private final ArrayList<T> items;

    public ItemList() {
        this.items = new ArrayList<>();
    }

    public ItemList(ItemList<T> other) {
        this.items = new ArrayList<>(other.items);
    }

    public ItemList(Collection<T> other) {
        this.items = new ArrayList<>(other);
    }

    public int getCount() {
        return items.size();
    }

    public T getItem(int index) {
        check(index, items.size());
        return items.get(index);
    }

    public void setItem(int index, T value) {
        check(index, items.size());
        items.set(index, value);
    }

    public void addItem(T item) {
        items.add(item);
    }

    public void insertItem(int index, T item) {
        // The limit is size+1, so index == size is allowed and appends the item; on an empty list
        // only 0 is valid.
        check(index, items.size() + 1);
        items.add(index, item);
    }

    public void removeAt(int index) {
        check(index, items.size());
        items.remove(index);
    }

    public int indexOf(T item) {
        return items.indexOf(item);
    }

    public void clear() {
        items.clear();
    }

    private static void check(int index, int limit) {
        // Example: with 3 items, check(3, 3) throws, while check(3, 4) from insertItem passes.
        if (index < 0 || index >= limit)
            throw new ArgumentOutOfRangeException2("index");
    }

    @Override
    public Iterator<T> iterator() {
        // Hands out the backing list's own iterator, so changing the ItemList while iterating
        // makes that iterator throw ConcurrentModificationException.
        return items.iterator();
    }

    public int size() {
        return getCount();
    }

    public T get_Item(int index) {
        return getItem(index);
    }
}
