package com.belvovio.viewer.internal.visio;

/**
 * TypedValue holds an int value together with its measure.
 */
public class TypedValue {
    private int value;
    private Measure ufe;

    public TypedValue(int value) {
        this.value = value;
        // The measure starts unset: Integer.MIN_VALUE and empty strings.
        this.ufe = new Measure(Integer.MIN_VALUE, "", "");
    }

    boolean isUndefined() {
    	        // Undefined only when both the value and its measure are unset.
    	        return this.value == Integer.MIN_VALUE && this.ufe.isDefault();
    }

    /**
     * Gets the int value.
     */
    public int getValue() {
        return this.value;
    }

    /**
     * Sets the int value.
     */
    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Gets the measure of the typed int.
     */
    public Measure getUfe() {
        return this.ufe;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof TypedValue) {
            TypedValue other = (TypedValue) obj;
            // Equal only when both the int value and the measure are equal.
            result = this.value == other.getValue() && this.ufe.equals(other.getUfe());
        }
        return result;
    }

    @Override
    public int hashCode() {
        return this.value;
    }

}
