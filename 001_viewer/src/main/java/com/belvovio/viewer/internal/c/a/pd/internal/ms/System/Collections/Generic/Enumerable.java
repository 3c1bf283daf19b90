package com.belvovio.viewer.internal.c.a.pd.internal.ms.System.Collections.Generic;

/**
 * A sequence whose iterator is an {@link Enumerator}.
 */
public interface Enumerable<T> extends Iterable<T> {
    @Override
    Enumerator<T> iterator();
}
