package com.belvovio.viewer.internal.c.a.pd.internal.ms.System.Collections.Generic;

import java.util.ArrayList;

/**
 * An array list with the .NET List member names.
 */
public class GenericList<T> extends ArrayList<T> implements IGenericList<T> {
    @Override
    public void addItem(T item) {
        add(item);
    }

    @Override
    public void insertItem(int index, T item) {
        add(index, item);
    }

    /**
     * Removes the first occurrence; false when the item is not in the list.
     */
    @Override
    public boolean removeItem(T item) {
        return remove(item);
    }

    @Override
    public T get_Item(int index) {
        return get(index);
    }

    @Override
    public int indexOfItem(T item) {
        return indexOf(item);
    }
}
