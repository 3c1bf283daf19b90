/*
 * A StrValue carrying a second unit record, ufev, which equals and isEmptyValue check in place of
 * the base unit record.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;

public class Str2Value extends StrValue {
    private MeasureExt unitInfo2;

    public Str2Value(String value) {
        this(value, new MeasureExt(Integer.MIN_VALUE, "", "", ""));
    }

    /**
     * The same MeasureExt becomes both the base ufe and ufev; a later setUfe or setUfev replaces
     * only one of them.
     */
    public Str2Value(String value, MeasureExt unitInfo) {
        super(value, unitInfo);
        unitInfo2 = unitInfo;
    }

    @Override
    boolean isEmptyValue() {
        return "".equals(getValue()) &&
                getUfev().isDefault();
    }

    public MeasureExt getUfev() {
        return unitInfo2;
    }

    public void setUfev(MeasureExt value) {
        unitInfo2 = value;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof Str2Value) {
            Str2Value another = (Str2Value) o;
            result = MessageFormatter.areEqual(getValue(), another.getValue()) && getUfev().equals(another.getUfev());
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes the string only, so values that are equal under equals, which also compares the
        // string, share a hash.
        return super.hashCode();
    }
}
