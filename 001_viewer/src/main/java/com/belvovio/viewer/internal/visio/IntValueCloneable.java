package com.belvovio.viewer.internal.visio;

/**
 * An int cell with its formula, Integer.MIN_VALUE when unset.
 */
public class IntValueCloneable extends TypedIntValue {
    public IntValueCloneable(int value) {
        super(value);
    }
}
