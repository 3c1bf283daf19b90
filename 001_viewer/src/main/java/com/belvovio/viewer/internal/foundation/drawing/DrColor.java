/*
 * Stores an ARGB colour as four int channels with no range check. The constants give common
 * colours, toNativeColor and writeTo copy channels between instances, and getNativeValue clamps
 * each channel to 0–255 to build a java.awt.Color.
 */
package com.belvovio.viewer.internal.foundation.drawing;

/**
 * An ARGB colour of the APS node tree, channels 0 to 255.
 */
public class DrColor {
    public static final DrColor EMPTY = new DrColor(0, 0, 0, 0);
    /**
     * Alpha 0 with white channels, unlike EMPTY, whose four channels are all zero.
     */
    public static final DrColor TRANSPARENT = new DrColor(0, 255, 255, 255);
    public static final DrColor BLACK = new DrColor(255, 0, 0, 0);
    public static final DrColor WHITE = new DrColor(255, 255, 255, 255);
    public static final DrColor RED = new DrColor(255, 255, 0, 0);
    public static final DrColor BLUE = new DrColor(255, 0, 0, 255);

    private int a;
    private int r;
    private int g;
    private int b;

    public DrColor(int a, int r, int g, int b) {
        this.a = a;
        this.r = r;
        this.g = g;
        this.b = b;
    }

    public static DrColor fromArgb(int a, int r, int g, int b) {
        return new DrColor(a, r, g, b);
    }

    public int getA() {
        return a;
    }

    public int getR() {
        return r;
    }

    public int getG() {
        return g;
    }

    public int getB() {
        return b;
    }

    /**
     * A copy of this colour that {@link #writeTo} can fill.
     */
    public DrColor toNativeColor() {
        return new DrColor(a, r, g, b);
    }

    public java.awt.Color getNativeValue() {
        // Clamping keeps java.awt.Color from throwing on out-of-range channels: 300 becomes 255
        // and -5 becomes 0. Color takes red, green, blue, then alpha, unlike this class's
        // constructor.
        return new java.awt.Color(clamp(r), clamp(g), clamp(b), clamp(a));
    }

    /**
     * Copies this colour's channels into the target.
     */
    public void writeTo(DrColor target) {
        target.a = a;
        target.r = r;
        target.g = g;
        target.b = b;
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
