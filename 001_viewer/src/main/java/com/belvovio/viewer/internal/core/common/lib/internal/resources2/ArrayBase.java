package com.belvovio.viewer.internal.core.common.lib.internal.resources2;

/**
 * A value that gives an independent copy of itself.
 *
 * @param <T> the type of the copy
 */
public interface ArrayBase<T> {
    T deepCopy();
}
