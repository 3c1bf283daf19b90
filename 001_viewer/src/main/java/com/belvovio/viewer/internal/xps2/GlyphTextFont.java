package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.foundation.drawing.DrRectangle;

import java.awt.Font;

/**
 * The Java font of a glyph run's font, for a device to draw its text with.
 */
class GlyphTextFont extends Font {
    GlyphTextFont(DrRectangle font) {
        super(font.getFont());
    }
}
