/*
 * Holds the formula side of a cell: unit code, formula text and suffix, plus local formula text,
 * flags, an attached object and a cached value. Only unit, text and suffix decide isDefault,
 * equals and hashCode; the other four fields travel along but never affect comparison. deepClone
 * returns a field-by-field copy, so any extraData object is shared with the original.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.DeepCloneable;

/**
 * The formula side of a ShapeSheet cell: the unit code, the formula text (the F attribute) and the
 * error text (Err). Integer.MIN_VALUE with empty texts is the unset state.
 */
public class Measure implements DeepCloneable, Cloneable {
    private int unit;
    private String text;
    private String suffix;
    private String formulaLocal = "";
    private int formulaFlags = Integer.MIN_VALUE;
    private Object extraData;
    private String cachedValue = "";

    public Measure() {
        // Unit Integer.MIN_VALUE with two empty strings makes isDefault true; formulaFlags
        // separately starts at Integer.MIN_VALUE.
        this(Integer.MIN_VALUE, "", "");
    }

    public Measure(int unit, String text, String suffix) {
        this.unit = unit;
        this.text = text;
        this.suffix = suffix;
    }

    public boolean isDefault() {
        // A null text or suffix fails the "".equals test, so such a measure is not default even
        // though isEmpty treats null text as empty.
        return unit == Integer.MIN_VALUE && "".equals(text) && "".equals(suffix);
    }

    boolean isUndefined() {
        return isDefault();
    }

    /**
     * True when the cell has no formula text.
     */
    public boolean isEmpty() {
        return text == null || text.isEmpty();
    }

    boolean isFormulaEmpty() {
        return isEmpty();
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int value) {
        unit = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        text = value;
    }

    public String getFormula() {
        return text;
    }

    public void setFormula(String value) {
        text = value;
    }

    String getFormulaString() {
        return text;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String value) {
        suffix = value;
    }

    public String getFormulaLocal() {
        return formulaLocal;
    }

    public void setFormulaLocal(String value) {
        formulaLocal = value;
    }

    public int getFormulaFlags() {
        return formulaFlags;
    }

    public void setFormulaFlags(int value) {
        formulaFlags = value;
    }

    Object getExtraData() {
        return extraData;
    }

    void setExtraData(Object value) {
        extraData = value;
    }

    String getCachedValue() {
        return cachedValue;
    }

    void setCachedValue(String value) {
        cachedValue = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Measure)) {
            return false;
        }
        Measure other = (Measure) obj;
        // Two measures differing only in formulaLocal, formulaFlags, extraData or cachedValue
        // compare equal; hashCode hashes the same three fields, so equal measures get equal
        // hashes.
        return unit == other.unit && java.util.Objects.equals(text, other.text)
                && java.util.Objects.equals(suffix, other.suffix);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(unit, text, suffix);
    }

    @Override
    public Object deepClone() {
        try {
            // Object.clone copies fields shallowly; Cloneable is implemented, so the checked
            // exception is only wrapped to fit the signature.
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
