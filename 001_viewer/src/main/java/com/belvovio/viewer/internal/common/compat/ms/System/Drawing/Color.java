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

    public static Color fromArgb(int red, int green, int blue) {
        return fromArgb(255, red, green, blue);
    }

    public int getR() {
        return nativeObject.getRed();
    }

    public int getG() {
        return nativeObject.getGreen();
    }

    public int getB() {
        return nativeObject.getBlue();
    }

    /**
     * HSL hue in degrees (0 to 360), 0 for a grey.
     */
    public float getHue() {
        float[] hsb = java.awt.Color.RGBtoHSB(getR(), getG(), getB(), null);
        return hsb[0] * 360f;
    }

    /**
     * HSL saturation, 0 to 1.
     */
    public float getSaturation() {
        float max = Math.max(getR(), Math.max(getG(), getB())) / 255f;
        float min = Math.min(getR(), Math.min(getG(), getB())) / 255f;
        if (max == min) {
            return 0f;
        }
        float light = (max + min) / 2;
        return light <= 0.5f ? (max - min) / (max + min) : (max - min) / (2 - max - min);
    }

    /**
     * HSL lightness, 0 to 1.
     */
    public float getBrightness() {
        float max = Math.max(getR(), Math.max(getG(), getB())) / 255f;
        float min = Math.min(getR(), Math.min(getG(), getB())) / 255f;
        return (max + min) / 2;
    }

    public static Color getEmpty() {
        return EMPTY;
    }

    public boolean isEmpty() {
        return nativeObject == null;
    }

    /**
     * The colour with the given alpha and the red, green and blue of the base colour.
     */
    public static Color fromArgb(int alpha, Color base) {
        java.awt.Color c = base.isEmpty() ? new java.awt.Color(0, 0, 0, 0) : base.nativeObject;
        return fromArgb(alpha, c.getRed(), c.getGreen(), c.getBlue());
    }

    public static Color getBlack() {
        return fromArgb(255, 0, 0, 0);
    }

    public static Color getWhite() {
        return fromArgb(255, 255, 255, 255);
    }

    /**
     * @return The alpha channel, 0 for {@link #EMPTY}.
     */
    public int getA() {
        return isEmpty() ? 0 : nativeObject.getAlpha();
    }

    /**
     * @return The colour as 0xAARRGGBB, 0 for {@link #EMPTY}.
     */
    public int toArgb() {
        return isEmpty() ? 0 : nativeObject.getRGB();
    }
}
