package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_SCALEVIEWPORTEXT: y denominator, y numerator, x denominator and x numerator.
 */
public class ShortRectWrapper extends QuadShorts {
}
