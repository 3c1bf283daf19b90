/*
 * Holds alpha, red, green, blue and depth as plain mutable ints with no range checks, so each
 * getter returns whatever its setter last stored, or zero if it was never set.
 */
package com.belvovio.viewer.internal.webp.lossless;

public class ColorComponents {
    private int alpha;
    private int red;
    private int green;
    private int blue;
    /**
     * Kept beside the four channels, but no method here combines it with them.
     */
    private int depth;

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getRed() {
        return red;
    }

    public void setRed(int red) {
        this.red = red;
    }

    public int getGreen() {
        return green;
    }

    public void setGreen(int green) {
        this.green = green;
    }

    public int getBlue() {
        return blue;
    }

    public void setBlue(int blue) {
        this.blue = blue;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

}
