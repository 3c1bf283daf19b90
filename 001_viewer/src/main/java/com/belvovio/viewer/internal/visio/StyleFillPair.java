package com.belvovio.viewer.internal.visio;

/**
 * The theme line of a shape: the line style entry of the theme's line style extension (pattern
 * and arrows) with the format scheme's line style (width).
 */
class StyleFillPair {
    private final LineStyleEntry entry;
    private final LineStyle lineStyle;

    StyleFillPair(LineStyleEntry entry, LineStyle lineStyle) {
        this.entry = entry;
        this.lineStyle = lineStyle;
    }

    int getLinePattern() {
        return entry.getLineProperties().getPattern();
    }

    /**
     * The width in EMUs.
     */
    int getLineWidth() {
        return lineStyle.getWidth();
    }

    int getBeginArrow() {
        return entry.getLineProperties().getBeginArrow();
    }

    int getEndArrow() {
        return entry.getLineProperties().getEndArrow();
    }
}
