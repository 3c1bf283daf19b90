package com.belvovio.viewer.internal.visio;

/**
 * List of text format styles that can be applied to shape text
 */
public final class StyleValue {
    /**
     * Use bold formatting of a shape text.
     */
    public static final int BOLD = 1;
    /**
     * Use italic formatting of a shape text.
     */
    public static final int ITALIC = 2;
    /**
     * Use underline formatting of a shape text.
     */
    public static final int UNDERLINE = 4;
    /**
     * Use small caps formatting of a shape text.
     */
    public static final int SMALL_CAPS = 8;
    /**
     * Undefined style value.
     */
    public static final int UNDEFINED = Integer.MIN_VALUE;

    /**
     * Prevents instantiation.
     */
    private StyleValue() {
    }
}
