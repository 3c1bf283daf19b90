package com.belvovio.viewer.internal.engine.core.drawing.common.rendering;

/**
 * Resolution of the display that pictures are rendered for, in dots per inch.
 */
public final class DisplayResolution {
    private static final float DPI = 96f;

    private DisplayResolution() {
    }

    public static float getHorizontal() {
        return DPI;
    }

    public static float getVertical() {
        return DPI;
    }
}
