package com.belvovio.viewer.internal.c.a.pd.internal.drawing3;

/**
 * How pixels are resampled when an image is resized.
 */
public class ResizeMode {
    private final int mode;

    public ResizeMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
