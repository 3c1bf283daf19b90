package com.belvovio.viewer.internal.common.compat.ms.System.Drawing;

/**
 * .NET-style color over a {@link java.awt.Color}; {@link #EMPTY} stands for no color.
 */
public final class Color {
    public static final Color EMPTY = new Color(null);

    private final java.awt.Color nativeObject;

    private Color(java.awt.Color nativeObject) {
        this.nativeObject = nativeObject;
    }

    /**
     * @param alpha, red, green, blue Components from 0 to 255.
     */
    public static Color fromArgb(int alpha, int red, int green, int blue) {
        return new Color(new java.awt.Color(red, green, blue, alpha));
    }

    /**
     * @return The AWT color, null for {@link #EMPTY}.
     */
    public java.awt.Color getNativeObject() {
        return nativeObject;
    }

    public static Color getEmpty() {
        return EMPTY;
    }

    public boolean isEmpty() {
        return nativeObject == null;
    }
}
