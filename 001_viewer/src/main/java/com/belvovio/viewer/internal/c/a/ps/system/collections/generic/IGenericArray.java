package com.belvovio.viewer.internal.c.a.ps.system.collections.generic;

/**
 * A collection that can be walked with an iterator.
 */
public interface IGenericArray<T> extends Iterable<T> {
}
