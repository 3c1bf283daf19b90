package com.belvovio.viewer.internal.c.a.i.internal.resources2;

/**
 * A value that can give an independent copy of itself.
 */
public interface DeepCloneable {
    Object deepClone();
}
