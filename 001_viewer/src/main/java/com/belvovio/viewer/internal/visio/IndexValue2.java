package com.belvovio.viewer.internal.visio;

/**
 * An index cell (an enumeration value such as TextDirection) with its formula, Integer.MIN_VALUE
 * when unset.
 */
public class IndexValue2 extends TypedIntValue {
    public IndexValue2(int value) {
        super(value);
    }
}
