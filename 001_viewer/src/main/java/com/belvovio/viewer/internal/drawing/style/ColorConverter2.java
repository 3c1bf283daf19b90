package com.belvovio.viewer.internal.drawing.style;

import com.belvovio.viewer.internal.common.compat.ms.System.Drawing.Color;

/**
 * Turns colour text into colours.
 */
public final class ColorConverter2 {
    private ColorConverter2() {
    }

    /**
     * Parses "#RRGGBB" (opaque) or "#AARRGGBB" in hex digits of either case.
     *
     * @throws IllegalArgumentException for any other text.
     */
    public static Color parse(String text) {
        if (text == null || !text.startsWith("#") || (text.length() != 7 && text.length() != 9)) {
            throw new IllegalArgumentException(text);
        }
        long argb;
        try {
            argb = Long.parseLong(text.substring(1), 16);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(text, e);
        }
        int alpha = text.length() == 7 ? 255 : (int) (argb >> 24) & 0xFF;
        return Color.fromArgb(alpha, (int) (argb >> 16) & 0xFF, (int) (argb >> 8) & 0xFF, (int) argb & 0xFF);
    }
}
