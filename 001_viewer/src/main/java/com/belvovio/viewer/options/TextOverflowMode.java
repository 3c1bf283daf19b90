package com.belvovio.viewer.options;

/**
 * How spreadsheet text that is wider than its cell is rendered.
 */
public enum TextOverflowMode {
    /** The text overlays the next cells. */
    OVERLAY,
    /** The text overlays the next cell only when that cell is empty, otherwise it is cut. */
    OVERLAY_IF_NEXT_IS_EMPTY,
    /** The column is widened to fit the text. */
    AUTO_FIT_COLUMN,
    /** The text is cut at the cell border. */
    HIDE_TEXT
}
