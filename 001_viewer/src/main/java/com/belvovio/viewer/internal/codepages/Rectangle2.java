package com.belvovio.viewer.internal.codepages;

/**
 * An integer rectangle given by its left, top, width and height.
 */
public class Rectangle2 {
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public Rectangle2(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRight() {
        return x + width;
    }

    public int getBottom() {
        return y + height;
    }

    public Rectangle2 toRectangle() {
        return new Rectangle2(x, y, width, height);
    }

    /**
     * The rectangle with its left, top, right and bottom cut to 16 bits, as a record stores them.
     */
    public Rectangle2 toShortRect() {
        short left = (short) x;
        short top = (short) y;
        return new Rectangle2(left, top, (short) getRight() - left, (short) getBottom() - top);
    }
}
