package com.belvovio.viewer.internal.c.a.pd.internal.ms.System.Collections.Generic;

import java.util.List;

/**
 * A list with the .NET IList member names.
 */
public interface IGenericList<T> extends List<T> {
    void addItem(T item);

    void insertItem(int index, T item);

    boolean removeItem(T item);

    T get_Item(int index);

    int indexOfItem(T item);
}
