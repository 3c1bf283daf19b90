package com.belvovio.viewer.internal.c.a.ps.system.collections.generic;

import java.util.Iterator;

/**
 * An iterator over a collection.
 */
public interface IGenericIterator<T> extends Iterator<T> {
}
