package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.DeepCloneable;

/**
 * A number cell (a length, an angle, a factor) with its formula. -Double.MAX_VALUE with a default
 * formula is the unset state.
 */
public class MeasureValue implements DeepCloneable {
    private double value;
    private Measure ufe;
    private boolean themed;

    public MeasureValue() {
        this(-Double.MAX_VALUE, Integer.MIN_VALUE);
    }

    public MeasureValue(double value, int unit) {
        this.value = value;
        this.ufe = new Measure(unit, "", "");
    }

    public boolean isDefault() {
        return value == -Double.MAX_VALUE && ufe.isDefault();
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    /**
     * True when the value comes from the theme: marked so, or the formula is THEMEVAL().
     */
    public boolean isThemeValue() {
        return themed || "THEMEVAL()".equals(ufe.getText());
    }

    public void setThemed(boolean value) {
        themed = value;
    }

    public Measure getUfe() {
        return ufe;
    }

    /**
     * Same as {@link #getUfe()}.
     */
    Measure getFormula() {
        return ufe;
    }

    public void setUfe(Measure value) {
        ufe = value;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof MeasureValue && Double.compare(value, ((MeasureValue) obj).value) == 0
                && ufe.equals(((MeasureValue) obj).ufe);
    }

    @Override
    public int hashCode() {
        return Double.hashCode(value);
    }

    @Override
    public Object deepClone() {
        MeasureValue copy = new MeasureValue(value, Integer.MIN_VALUE);
        copy.ufe = (Measure) ufe.deepClone();
        copy.themed = themed;
        return copy;
    }
}
