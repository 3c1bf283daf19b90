/*
 * A string value paired with a Measure unit record, compared by both parts and copied deeply
 * through FieldDeepCloner.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.DeepCloneable;
import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;

public class StrValue implements DeepCloneable, Cloneable {
    private String value;
    private Measure unitInfo;

    public StrValue(String value) {
        this(value, new Measure(Integer.MIN_VALUE, "", ""));
    }

    public StrValue(String value, Measure unitInfo) {
        this.value = "";
        this.value = value;
        this.unitInfo = unitInfo;
    }

    /**
     * Builds the unit record from flags with empty strings; the one-argument constructor does the
     * same with Integer.MIN_VALUE.
     */
    public StrValue(String value, int flags) {
        this.value = "";
        this.value = value;
        unitInfo = new Measure(flags, "", "");
    }

    /**
     * Empty means the string equals the empty string and the unit record reports isDefault; a null
     * string is not empty.
     */
    boolean isEmptyValue() {
        return "".equals(value) &&
                unitInfo.isDefault();
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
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
        if (o instanceof StrValue) {
            StrValue another = (StrValue) o;
            result = MessageFormatter.areEqual(value, another.value) && unitInfo.equals(another.unitInfo);
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes only the string, so values differing just in unit info collide, but equal values
        // always hash alike.
        return java.util.Objects.hashCode(value);
    }

    /**
     * The shallow clone comes first, so the copy exists before FieldDeepCloner.deepCloneFields
     * works on its fields.
     */
    @Override
    public Object deepClone() throws Exception {
        Object copy = this.memberwiseClone();
        FieldDeepCloner.deepCloneFields(copy);
        return copy;
    }

    /**
     * This class is Cloneable, so clone does not throw here; the catch only satisfies the checked
     * exception.
     */
    protected Object memberwiseClone() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The merges' name for isEmptyValue.
     */
    boolean isEmpty() {
        return isEmptyValue();
    }
}
