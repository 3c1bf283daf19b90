package com.belvovio.viewer.internal.drawing5;

/**
 * A 32-bit ARGB colour. EMPTY_COLOR is the all-zero value and stands for "no colour".
 */
public class Color2 {
    public static final Color2 EMPTY_COLOR = new Color2(0);
    public static final Color2 BLACK = new Color2(0xFF000000);
    public static final Color2 WHITE = new Color2(0xFFFFFFFF);
    public static final Color2 BLUE = new Color2(0xFF0000FF);
    public static final Color2 GRAY = new Color2(0xFF808080);

    private int argb;

    public Color2() {
        this(0);
    }

    public Color2(int argb) {
        this.argb = argb;
    }

    /**
     * Copies this colour's value into the target.
     */
    public void CloneTo(Color2 target) {
        target.argb = argb;
    }

    public int toArgb() {
        return argb;
    }

    public java.awt.Color toAwtColor() {
        return new java.awt.Color(argb, true);
    }

    public static boolean isEqualColor(Color2 a, Color2 b) {
        return a == b || a != null && b != null && a.argb == b.argb;
    }

    public static boolean isNotEqualColor(Color2 a, Color2 b) {
        return !isEqualColor(a, b);
    }
}
