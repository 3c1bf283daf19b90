package com.belvovio.viewer.options;

/**
 * Provides methods to set maximum page size that is used to draw page image.
 * Size of the greater of page size and this maximum size is limited by this value.
 * Value of 0 removes max size constraint.
 */
public interface IMaxSizeOptions
{
    /**
     * Gets maximum width that is used to draw page image.
     *
     * @return Maximum width in pixels
     */
    int getMaxWidth();

    /**
     * Sets maximum width that is used to draw page image.
     *
     * @param maxWidth Maximum width in pixels
     */
    void setMaxWidth(int maxWidth);

    /**
     * Gets maximum height that is used to draw page image.
     *
     * @return Maximum height in pixels
     */
    int getMaxHeight();

    /**
     * Sets maximum height that is used to draw page image.
     *
     * @param maxHeight Maximum height in pixels
     */
    void setMaxHeight(int maxHeight);
}
