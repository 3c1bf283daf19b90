package com.belvovio.viewer.options;

/**
 * Where a watermark is placed on the page.
 */
public enum Position {
    DIAGONAL,
    TOP_LEFT,
    TOP_CENTER,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_CENTER,
    BOTTOM_RIGHT
}
