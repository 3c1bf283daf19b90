package com.belvovio.viewer.internal.collections.dictionary;

import com.belvovio.viewer.internal.c.a.pd.internal.collections3.ElementIterator;

/**
 * Iterator over the entries of a Dictionary2.
 *
 * @param <T> the item type
 */
public interface Enumerator<T> extends ElementIterator<T> {
}
