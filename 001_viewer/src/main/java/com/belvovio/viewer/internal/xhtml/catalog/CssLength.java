package com.belvovio.viewer.internal.xhtml.catalog;

import com.belvovio.viewer.internal.c.a.n.internal.globalization.CultureInfo2;
import com.belvovio.viewer.internal.c.a.a.c.misc.ObjectUtils;
import com.belvovio.viewer.internal.c.a.n.internal.arrays.SingleUtils;
import com.belvovio.viewer.internal.c.a.a.c.misc.StringUtils;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.exceptions.ArgumentOutOfRangeException;

/**
 * Represents CSS length.
 */
public class CssLength {
    /**
     * Length value.
     */
    private float value = -1.0F;

    /**
     * Gets the value.
     * 
     * @return Float.
     */
    public float getValue() {
        return this.value;
    }

    /**
     * Sets the value.
     * 
     * @param value
     *            Float.
     */
    public void setValue(float value) {
        this.value = value;
    }

    /**
     * Length unit.
     */
    private int unit;

    /**
     * Gets the unit.
     * 
     * @return int.
     */
    public int getUnit() {
        return this.unit;
    }

    /**
     * Sets the unit.
     * 
     * @param unit
     *            int.
     */
    public void setUnit(int unit) {
        this.unit = unit;
    }

    /**
     * Inherit flag.
     */
    private boolean inherit;

    /**
     * Gets the inherit.
     * 
     * @return boolean.
     */
    public boolean isInherit() {
        return this.inherit;
    }

    /**
     * Auto flag.
     */
    private boolean auto;

    /**
     * Gets the auto.
     * 
     * @return boolean.
     */
    public boolean isAuto() {
        return this.auto;
    }

    /**
     * Initializes a new instance of the {@link CssLength} class.
     * 
     * @param value
     *            The value.
     * @param unit
     *            The unit.
     */
    public CssLength(float value, int unit) {
        this(value, unit, false, false);
    }

    /**
     * Initializes a new instance of the {@link CssLength} class.
     * 
     * @param value
     *            The value.
     * @param unit
     *            The unit.
     * @param auto
     *            The auto.
     * @param inherit
     *            The inherit.
     */
    public CssLength(float value, int unit, boolean auto, boolean inherit) {
        this.value = value;
        this.unit = unit;
        this.auto = auto;
        this.inherit = inherit;
    }

    /**
     * Compares objects.
     * 
     * @param obj
     *            Object to compare.
     * @return true if objects are equal; false otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        // The argument is passed through asType. isEqualTo returns false when the result is null.
        return this.isEqualTo(TypeHelper.safeCast(obj, CssLength.class));
    }

    /**
     * Compares this object to another.
     * 
     * @param other
     *            Object to compare.
     * @return true if objects are equal; false otherwise.
     */
    public boolean isEqualTo(CssLength other) {
        if (ObjectUtils.areIdentical(null, other)) {
            return false;
        }

        // Two auto lengths are equal whatever their value and unit, and so are two inherit
        // lengths. If only one side has a flag set, the comparison falls through to the unit and
        // value check.
        if (this.isAuto() && other.isAuto()) {
            return true;
        }

        if (this.isInherit() && other.isInherit()) {
            return true;
        }

        // Units must match exactly, so equal sizes written in different units compare unequal.
        return (this.getUnit() == other.getUnit()) && SingleUtils.equals(this.getValue(), other.getValue());
    }

    /**
     * Converts this object to string.
     * 
     * @return String representation of this object.
     */
    @Override
    public String toString() {
        // Auto is checked first, so it wins when both auto and inherit are set.
        if (this.isAuto()) {
            return "auto";
        } else if (this.isInherit()) {
            return "inherit";
        } else {
            String unit;
            // Unit codes 0 to 8 map to pt, em, ex, %, px, in, cm, mm and pc. Any other code throws
            // instead of producing a length without a unit.
            switch (this.getUnit()) {
                case 0:
                    unit = "pt";
                    break;
                case 1:
                    unit = "em";
                    break;
                case 2:
                    unit = "ex";
                    break;
                case 3:
                    unit = "%";
                    break;
                case 4:
                    unit = "px";
                    break;
                case 5:
                    unit = "in";
                    break;
                case 6:
                    unit = "cm";
                    break;
                case 7:
                    unit = "mm";
                    break;
                case 8:
                    unit = "pc";
                    break;
                default:
                    throw new ArgumentOutOfRangeException(StringUtils.formatWithProvider(CultureInfo2.getInvariantCulture(), "The Unit is out of range: {0}", TypeHelper.toObject(Integer.valueOf(this.getUnit()))));
            }

            // The invariant culture keeps the number format independent of the current locale. The
            // unit suffix follows the value with no space.
            return StringUtils.formatWithProvider(CultureInfo2.getInvariantCulture(), "{0}{1}", TypeHelper.toObject(Float.valueOf(this.getValue())), unit);
        }
    }

    /**
     * Converts the length value to EM units.
     * 
     * @param fontSize
     *            Size of the font.
     * @return {@code true}, if conversion happened, otherwise returns {@code false}.
     */
    public boolean convertToEm(float fontSize) {
        // Em, ex and percent are left unchanged, and the method reports false for them.
        if (this.getUnit() == 1 || this.getUnit() == 2 || this.getUnit() == 3)
            return false;

        this.setUnit(1);
        // The value is divided by fontSize as is, so fontSize must be in the same unit as the
        // value. For example, 24 with fontSize 12 becomes 2em. A fontSize of zero yields infinity
        // or NaN rather than an exception.
        this.setValue(this.getValue() / fontSize);
        return true;
    }

    /**
     * Creates a copy of current object.
     * 
     * @return CssLength.
     */
    public CssLength copy() {
        return new CssLength(this.value, this.unit, this.auto, this.inherit);
    }
}
