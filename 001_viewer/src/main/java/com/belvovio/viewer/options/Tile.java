package com.belvovio.viewer.options;

import com.belvovio.viewer.internal.c.a.ms.System.StringExtensions;

/**
 * View rectangle of the page tile.
 */
public class Tile {
    /**
     * Both checks run before any field is assigned, and all setters are private, so a Tile cannot
     * change after construction. For example, Tile(10, 20, 100, 50) ends at (110, 70).
     */
    public Tile(int startPointX, int startPointY, int width, int height) {
        if (startPointX < 0 || startPointY < 0) {
            throw new IllegalArgumentException(StringExtensions.concat(new String[]{
                    "The tile start point coordinate has negative value.",
                    " Please set non-negative values for coordinates."}));
        }

        // A zero-size tile is rejected. Width and height must be at least 1.
        if (width < 1 || height < 1) {
            throw new IllegalArgumentException("The tile width and height should be bigger than zero.");
        }

        setStartPointX(startPointX);
        setStartPointY(startPointY);
        setWidth(width);
        setHeight(height);
    }

    /**
     * Gets the start point x-coordinates of the tile.
     *
     * @return X-coordinate of the start tile's point
     */
    public final int getStartPointX() {
        return startPointX;
    }

    /**
     * Sets the start point x-coordinates of the tile.
     *
     * @param value X-coordinate of the start tile's point
     */
    private void setStartPointX(int value) {
        startPointX = value;
    }

    /**
     * Gets the start point y-coordinates of the tile.
     *
     * @return Y-coordinate of the start tile's point
     */
    public final int getStartPointY() {
        return startPointY;
    }

    /**
     * Sets the start point y-coordinates of the tile.
     *
     * @param value Y-coordinate of the start tile's point
     */
    private void setStartPointY(int value) {
        startPointY = value;
    }

    private int startPointX;
    private int startPointY;
    private int width;
    private int height;

    /**
     * Gets the width of the tile.
     *
     * @return Tile's width
     */
    public final int getWidth() {
        return width;
    }

    /**
     * Sets the width of the tile.
     *
     * @param value Tile's width
     */
    private void setWidth(int value) {
        width = value;
    }

    /**
     * Gets the height of the tile.
     *
     * @return Tile's height
     */
    public final int getHeight() {
        return height;
    }

    /**
     * Sets the height of the tile.
     *
     * @param value Tile's height
     */
    private void setHeight(int value) {
        height = value;
    }

    /**
     * Gets the ending point x-coordinate of the tile.
     *
     * @return Tile's ending point x-coordinate
     */
    public final int getEndPointX() {
        // The end is start plus width in plain int arithmetic. A sum above Integer.MAX_VALUE wraps
        // to a negative value.
        return getStartPointX() + getWidth();
    }

    /**
     * Gets the ending point y-coordinate of the tile.
     *
     * @return Tile's ending point y-coordinate
     */
    public final int getEndPointY() {
        return getStartPointY() + getHeight();
    }
}
