package com.belvovio.viewer.options;

/**
 * Clockwise rotation of a page: by 90, 180 or 270 degrees.
 */
public enum Rotation {
    ON_90,
    ON_180,
    ON_270
}
