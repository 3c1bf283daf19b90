/*
 * Pairs an encoder parameter type with a long value. Both fields are final, so the setting cannot
 * change once made.
 */
package com.belvovio.viewer.internal.c.a.pd.internal.imaging;

import com.belvovio.viewer.internal.c.a.pd.internal.imaging4.EncoderParameterType;

/**
 * One encoder setting: its kind and value.
 */
public final class EncoderParameter2 {
    private final EncoderParameterType type;
    private final long value;

    public EncoderParameter2(EncoderParameterType type, long value) {
        this.type = type;
        this.value = value;
    }

    public EncoderParameterType getType() {
        return type;
    }

    public long getValue() {
        return value;
    }
}
