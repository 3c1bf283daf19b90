package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;
import com.belvovio.viewer.internal.foundation.drawing.DrRectangle;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out the text of a Glyphs element as glyph runs: one run from the origin holding the
 * characters in order, each advancing by its width in the font (right-to-left text runs
 * backwards). Empty text gives no run.
 */
class GlyphRunLayout {
    private final String text;
    private final String fontUri;
    private final PointF2 origin;
    private final DrRectangle font;
    private final boolean sideways;
    private final boolean rightToLeft;
    private final boolean optionsLoaded;
    private final List<GlyphRunBuilder> runs = new ArrayList<GlyphRunBuilder>();

    GlyphRunLayout(String text, String fontUri, PointF2 origin, DrRectangle font, boolean sideways, boolean rightToLeft, boolean optionsLoaded) {
        this.text = text;
        this.fontUri = fontUri;
        this.origin = origin;
        this.font = font;
        this.sideways = sideways;
        this.rightToLeft = rightToLeft;
        this.optionsLoaded = optionsLoaded;
    }

    String getFontUri() {
        return fontUri;
    }

    boolean isSideways() {
        return sideways;
    }

    /**
     * Whether licensed render options were in force for this layout.
     */
    boolean isOptionsLoaded() {
        return optionsLoaded;
    }

    /**
     * Builds the runs again from the text.
     */
    void layout() {
        runs.clear();
        if (text == null || text.isEmpty()) {
            return;
        }
        GlyphRunBuilder run = new GlyphRunBuilder(font, rightToLeft);
        run.setMetrics(origin);
        for (int i = 0; i < text.length(); ) {
            int end = i + Character.charCount(text.codePointAt(i));
            String character = text.substring(i, end);
            float width = font.measureText(character).getWidth();
            run.appendText(character, width, width, false);
            i = end;
        }
        runs.add(run);
    }

    List<GlyphRunBuilder> getRuns() {
        return runs;
    }
}
