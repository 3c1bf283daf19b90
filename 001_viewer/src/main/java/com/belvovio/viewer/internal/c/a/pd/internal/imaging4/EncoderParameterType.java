package com.belvovio.viewer.internal.c.a.pd.internal.imaging4;

/**
 * Kinds of encoder parameter.
 */
public enum EncoderParameterType {
    /** JPEG quality, 0 to 100. */
    Quality
}
