package com.belvovio.viewer.internal.visio;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Base of the model's lists: an ordered list of items, iterable in order.
 */
public class Collection implements Iterable {
    private final ArrayList items = new ArrayList();

    ArrayList getList() {
        return items;
    }

    ArrayList getItems() {
        return items;
    }

    ArrayList getInnerList() {
        return items;
    }

    public int getCount() {
        return items.size();
    }

    boolean hasItems() {
        return !items.isEmpty();
    }

    boolean isEmpty() {
        return items.isEmpty();
    }

    boolean isDefault() {
        return items.isEmpty();
    }

    /**
     * True when index is a position in the list.
     */
    boolean isExist(int index) {
        return index >= 0 && index < items.size();
    }

    public void clear() {
        items.clear();
    }

    @Override
    public Iterator iterator() {
        return items.iterator();
    }
}
