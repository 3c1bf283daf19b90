package com.belvovio.viewer.internal.xps2;

/**
 * How overlapping figures fill: even-odd or non-zero winding ("F 0" and "F 1" in path data).
 */
public enum XpsFillRule {
    EvenOdd,
    NonZero
}
