package com.belvovio.viewer.internal.collections2;

/**
 * Base of small value records that copy themselves: Clone gives an independent copy.
 */
public abstract class TypedBase implements Cloneable {
    public abstract Object Clone();
}
