package com.belvovio.viewer.internal.collections.dictionary;

/**
 * A collection whose items can be walked with an iterator.
 *
 * @param <T> the item type
 */
public interface BufferIterable<T> extends Iterable<T> {
}
