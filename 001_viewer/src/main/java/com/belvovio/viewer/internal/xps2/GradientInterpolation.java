package com.belvovio.viewer.internal.xps2;

/**
 * The colour space gradient colours are interpolated in (the XPS ColorInterpolationMode values).
 */
public enum GradientInterpolation {
    SRgbLinearInterpolation,
    ScRgbLinearInterpolation;

    /**
     * The mode of an attribute value; the name must match exactly.
     */
    static GradientInterpolation parse(String name) {
        return valueOf(name);
    }
}
