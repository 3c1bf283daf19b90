package com.belvovio.viewer.internal.xps2;

/**
 * The shape at the ends of dashes and lines; the names are the XPS attribute values.
 */
public enum XpsDashCap {
    Flat,
    Round,
    Square,
    Triangle
}
