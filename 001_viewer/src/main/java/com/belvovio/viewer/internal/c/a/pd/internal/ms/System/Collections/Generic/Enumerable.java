package com.belvovio.viewer.internal.c.a.pd.internal.ms.System.Collections.Generic;

import com.belvovio.viewer.internal.collections.dictionary.BufferIterable;
import com.belvovio.viewer.internal.collections.dictionary.Enumerator;

/**
 * A sequence whose iterator is an {@link Enumerator}.
 */
public interface Enumerable<T> extends BufferIterable<T> {
    @Override
    Enumerator<T> iterator();
}
