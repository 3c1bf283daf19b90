package com.belvovio.viewer.internal.visio;

/**
 * A boolean cell (0 or 1, e.g. LockWidth) with its formula; getStyle gives the formula.
 */
public class ConditionalOperand extends ThemableIntValue {
    public ConditionalOperand(int value, int unit) {
        super(value, unit);
    }

    public Measure getStyle() {
        return getUfe();
    }

    public void setStyle(Measure value) {
        setUfe(value);
    }

    @Override
    public Object deepClone() {
        ConditionalOperand copy = new ConditionalOperand(getValue(), Integer.MIN_VALUE);
        copy.setUfe((Measure) getUfe().deepClone());
        return copy;
    }
}
