package com.belvovio.viewer.internal.xps;

/**
 * Unit and enumeration text of XPS markup.
 */
final class XpsFormat {
    private static final String[] TILE_MODES = {"Tile", "FlipX", "FlipY", "FlipXY"};

    private XpsFormat() {
    }

    /**
     * XPS lengths are in 1/96 inch.
     */
    static double inchesToPoints(double inches) {
        return inches * 96.0;
    }

    /**
     * Wrap modes 0–3 tile (plain, flipped in x, in y, in both); any other mode is "None".
     */
    static String tileModeName(int tileMode) {
        return tileMode >= 0 && tileMode < TILE_MODES.length ? TILE_MODES[tileMode] : "None";
    }
}
