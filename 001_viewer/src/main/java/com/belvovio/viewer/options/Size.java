/*
 * Holds a size as a percentage of the document's dimensions, checked on construction to lie in
 * 1..100, with presets for 100, 50 and 33.
 */
package com.belvovio.viewer.options;

/**
 * Represents the page dimensions relative to document's dimensions in %.
 */
public class Size {
    /**
     * Full size (100%).
     */
    public static final Size FULL_SIZE = new Size((byte) 100);
    /**
     * Half size (50%).
     */
    public static final Size HALF_SIZE = new Size((byte) 50);
    /**
     * One third (33%).
     */
    public static final Size ONE_THIRD = new Size((byte) 33);


    private final byte relativeSize;

    public Size(byte relativeSize) throws IllegalArgumentException {
        // Masking with 0xFF reads the byte unsigned, so (byte) 200 counts as 200 and is rejected.
        if ((relativeSize & 0xFF) == 0 || (relativeSize & 0xFF) > 100) {
            throw new IllegalArgumentException("Valid values are are between 1 and 100. Parameter '" + "relativeSize");
        }
        this.relativeSize = relativeSize;
    }

    public final byte getRelativeSize() {
        return relativeSize;
    }
}
