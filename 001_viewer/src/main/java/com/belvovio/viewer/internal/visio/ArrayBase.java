package com.belvovio.viewer.internal.visio;

/**
 * An int cell that picks an entry of a list (a theme style index, a language id) with its formula;
 * Integer.MIN_VALUE when unset.
 */
public class ArrayBase extends ThemableIntValue {
    public ArrayBase(int value, int unit) {
        super(value, unit);
    }

    @Override
    boolean isDefault() {
        return getValue() == Integer.MIN_VALUE && getUfe().isDefault();
    }

    @Override
    public Object deepClone() {
        ArrayBase copy = new ArrayBase(getValue(), Integer.MIN_VALUE);
        copy.setUfe((Measure) getUfe().deepClone());
        return copy;
    }
}
