package com.belvovio.viewer.internal.pdf.objects3;

/**
 * How much of an image is cut off on each side, as fractions of its width (left, right) and
 * height (top, bottom).
 */
public class RelativeCrop {
    private final double left;
    private final double right;
    private final double top;
    private final double bottom;

    public RelativeCrop(double left, double right, double top, double bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public double getLeft() {
        return left;
    }

    public double getRight() {
        return right;
    }

    public double getTop() {
        return top;
    }

    public double getBottom() {
        return bottom;
    }
}
