package com.belvovio.viewer.internal.core.ported.system.collections.generic;

/**
 * A read-only sequence of items.
 */
public interface GenericCollection<T> extends Iterable<T> {
    int size();
}
