package com.belvovio.viewer.internal.c.a.pd.internal.collections3;

import java.util.Iterator;

/**
 * An iterator over the elements of a collection.
 */
public interface ElementIterator<T> extends Iterator<T> {
}
