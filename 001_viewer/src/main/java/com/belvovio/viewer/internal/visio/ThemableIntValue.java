/*
 * Holds an int cell value together with its formula, a Measure, and a themed flag; readers set the
 * formula through getUfe and then the value. isDefault and hasThemeValue look at all three parts,
 * while equals and hashCode use only the value and the formula.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.DeepCloneable;

public class ThemableIntValue implements DeepCloneable {
    private boolean themed = false;
    private int value;
    private Measure displayText;

    public ThemableIntValue(int val, int typ) {
        value = val;
        displayText = new Measure(typ, "", "");
    }

    boolean isDefault() {
        return value == 0 && displayText.isDefault() && !themed;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int val) {
        value = val;
    }

    /**
     * True when the flag is set or the formula text is exactly "THEMEVAL()", so a theme formula
     * counts even if setThemed was never called.
     */
    public boolean hasThemeValue() {
        return themed || "THEMEVAL()".equals(displayText.getText());
    }

    public void setThemed(boolean val) {
        themed = val;
    }

    public Measure getUfe() {
        return displayText;
    }

    /**
     * Same as {@link #getUfe()}.
     */
    Measure getFormula() {
        return displayText;
    }

    public void setUfe(Measure val) {
        displayText = val;
    }

    /**
     * The themed flag is left out, so two values differing only in that flag are equal; hashCode
     * uses the same two fields, for example 31 * 3 + formula hash for value 3.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj instanceof ThemableIntValue) {
            ThemableIntValue other = (ThemableIntValue) obj;
            equal = value == other.value && displayText.equals(other.displayText);
        }
        return equal;
    }

    @Override
    public int hashCode() {
        return 31 * value + displayText.hashCode();
    }

    @Override
    public Object deepClone() throws Exception {
        // The clone copies the value and the flag and receives the formula's deepClone rather than
        // the same Measure object.
        ThemableIntValue clone = new ThemableIntValue(0, Integer.MIN_VALUE);
        clone.setValue(value);
        clone.setThemed(themed);
        clone.displayText = new Measure();
        clone.setUfe((Measure)displayText.deepClone());
        return clone;
    }
}
