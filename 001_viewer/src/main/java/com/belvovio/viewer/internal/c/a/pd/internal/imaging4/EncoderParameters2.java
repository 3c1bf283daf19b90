package com.belvovio.viewer.internal.c.a.pd.internal.imaging4;

import com.belvovio.viewer.internal.c.a.pd.internal.imaging.EncoderParameter2;

/**
 * The settings passed to an encoder; slots start empty.
 */
public final class EncoderParameters2 {
    private final EncoderParameter2[] parameters;

    public EncoderParameters2(int count) {
        parameters = new EncoderParameter2[count];
    }

    public EncoderParameter2[] getParameters() {
        return parameters;
    }
}
