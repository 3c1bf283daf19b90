package com.belvovio.viewer.internal.collections.dictionary;

import java.util.Iterator;

/**
 * Iterator over the entries of a Dictionary2.
 *
 * @param <T> the item type
 */
public interface Enumerator<T> extends Iterator<T> {
}
