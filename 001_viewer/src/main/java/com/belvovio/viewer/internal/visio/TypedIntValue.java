package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.DeepCloneable;

/**
 * Represents an Int Value with optional type and Ufe attributes.
 */
public class TypedIntValue implements DeepCloneable, Cloneable {
    /**
     * Integer.MIN_VALUE in value, together with a default formula, is what isDefault treats as
     * unset.
     */
    private int value;
    private Measure text;

    public TypedIntValue(int initialValue) {
        this.value = initialValue;
        // The formula starts with an unset number and empty texts, so a new instance is default
        // only if initialValue is Integer.MIN_VALUE.
        this.text = new Measure(Integer.MIN_VALUE, "", "");
    }

    /**
     * Check values of fields for default values.
     */
    boolean isDefault() {
        return this.value == Integer.MIN_VALUE && this.text.isDefault();
    }

    /**
     * Gets the value of the element.
     */
    public int getValue() {
        return value;
    }

    /**
     * Sets the value of the element.
     */
    public void setValue(int value) {
        this.value = value;
    }

    /**
     * True when the value comes from the theme: the formula is THEMEVAL().
     */
    public boolean isThemeValue() {
        return "THEMEVAL()".equals(text.getText());
    }

    /**
     * The name ShapeMerger looks up to tell a themed cell, which a merge keeps.
     */
    boolean isThemed() {
        return isThemeValue();
    }

    /**
     * Gets the value of the Ufe attribute.
     */
    public void setUfe(Measure value) {
        this.text = value;
    }

    /**
     * Same as {@link #getUfe()}.
     */
    Measure getFormula() {
        return getUfe();
    }

    public Measure getUfe() {
        return text;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;

        if (obj instanceof TypedIntValue) {
            TypedIntValue item = (TypedIntValue) obj;

            // Equal when the numbers match and the formulas compare equal.
            result = value == item.getValue() && text.equals(item.getUfe());
        }

        return result;
    }

    @Override
    public int hashCode() {
        return 31 * value + (text == null ? 0 : text.hashCode());
    }

    /**
     * Returns a member-by-member copy of this object.
     */
    @Override
    public Object deepClone() throws Exception {
        // Object.clone makes a shallow copy first, and FieldDeepCloner then replaces its fields in
        // place.
        Object clone = this.memberwiseClone();
        FieldDeepCloner.deepCloneFields(clone);
        return clone;
    }

    protected Object memberwiseClone() {
        try {
            return clone();
        } catch (CloneNotSupportedException ex) {
            // The class implements Cloneable, so this path is not expected. It is rethrown
            // unchecked so callers need no checked handler.
            throw new IllegalStateException(ex);
        }
    }

    /**
     * The merges' name for isDefault.
     */
    boolean isEmpty() {
        return isDefault();
    }
}
