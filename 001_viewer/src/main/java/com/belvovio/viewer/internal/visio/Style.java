/*
 * An int style value with a Measure unit record, compared by both parts, hashed by the int and
 * copied deeply through FieldDeepCloner.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.DeepCloneable;

public class Style implements DeepCloneable, Cloneable {
    private int value;
    private Measure unitInfo;

    /**
     * The argument becomes value; the unit record starts at Integer.MIN_VALUE with empty strings.
     */
    public Style(int flags) {
        value = flags;
        unitInfo = new Measure(Integer.MIN_VALUE, "", "");
    }

    /**
     * Integer.MIN_VALUE is the unset value, so new Style(Integer.MIN_VALUE) is empty whenever its
     * fresh unit record reports isDefault.
     */
    boolean isEmptyStyle() {
        return value == Integer.MIN_VALUE &&
                unitInfo.isDefault();
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public Measure getUfe() {
        return unitInfo;
    }

    public void setUfe(Measure value) {
        unitInfo = value;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof Style) {
            Style another = (Style) o;
            result = value == another.getValue() && unitInfo.equals(another.getUfe());
        }
        return result;
    }

    @Override
    public int hashCode() {
        // The int itself is the hash, so equal styles, which share value, hash alike.
        return value;
    }

    @Override
    public Object deepClone() throws Exception {
        Object copy = this.memberwiseClone();
        FieldDeepCloner.deepCloneFields(copy);
        return copy;
    }

    protected Object memberwiseClone() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
