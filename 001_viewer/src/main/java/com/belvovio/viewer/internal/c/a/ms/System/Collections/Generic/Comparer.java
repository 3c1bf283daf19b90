package com.belvovio.viewer.internal.c.a.ms.System.Collections.Generic;

import java.util.Comparator;

/**
 * Base class of comparers; as a {@link Comparator} it can sort Java lists.
 */
public abstract class Comparer<T> implements Comparator<T> {
    @Override
    public abstract int compare(T x, T y);
}
