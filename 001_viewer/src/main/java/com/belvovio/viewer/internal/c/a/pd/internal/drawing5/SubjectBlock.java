package com.belvovio.viewer.internal.c.a.pd.internal.drawing5;

import com.belvovio.viewer.internal.foundation.rendering.TextFormat;

/**
 * The glyph positions of a text run, and whether the run's layout was adjusted (so the glyphs
 * must be placed one by one rather than as plain text).
 */
public class SubjectBlock extends TextFormat {
    private final boolean adjusted;

    public SubjectBlock(TextFormat.Builder positions, boolean adjusted) {
        super(positions);
        this.adjusted = adjusted;
    }

    public boolean isAdjusted() {
        return adjusted;
    }
}
