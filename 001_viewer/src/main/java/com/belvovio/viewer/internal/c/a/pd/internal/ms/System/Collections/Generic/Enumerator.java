package com.belvovio.viewer.internal.c.a.pd.internal.ms.System.Collections.Generic;

import com.belvovio.viewer.internal.c.a.pd.internal.collections3.ElementIterator;

import java.util.Iterator;

/**
 * The iterator of an {@link Enumerable}.
 */
public interface Enumerator<T> extends ElementIterator<T> {
    /**
     * Adapts a Java iterator.
     */
    static <T> Enumerator<T> of(Iterator<T> iterator) {
        return new Enumerator<T>() {
            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public T next() {
                return iterator.next();
            }
        };
    }
}
