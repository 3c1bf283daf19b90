package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;
import com.belvovio.viewer.internal.collections.dictionary.Dictionary2;
import com.belvovio.viewer.internal.foundation.drawing.DrRectangle;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out the text of a Glyphs element as glyph runs: one run from the origin holding the
 * characters in order, each advancing by its width in the font, or as its entry of the Indices
 * gives (right-to-left text runs backwards). Empty text gives no run.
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
    private Dictionary2<Integer, GlyphIndexInfo> indices;

    GlyphRunLayout(String text, String fontUri, PointF2 origin, DrRectangle font, boolean sideways, boolean rightToLeft, boolean optionsLoaded) {
        this.text = text;
        this.fontUri = fontUri;
        this.origin = origin;
        this.font = font;
        this.sideways = sideways;
        this.rightToLeft = rightToLeft;
        this.optionsLoaded = optionsLoaded;
    }

    /**
     * Text with the Indices entries of a Glyphs element by character position: glyph index,
     * advance and offsets in hundredths of the em size.
     */
    GlyphRunLayout(String text, Dictionary2<Integer, GlyphIndexInfo> indices, PointF2 origin, DrRectangle font, boolean sideways, boolean rightToLeft, boolean optionsLoaded) {
        this(text, (String) null, origin, font, sideways, rightToLeft, optionsLoaded);
        this.indices = indices;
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
        for (int i = 0, position = 0; i < text.length(); position++) {
            int end = i + Character.charCount(text.codePointAt(i));
            String character = text.substring(i, end);
            float width = font.measureText(character).getWidth();
            GlyphIndexInfo entry = indices != null && indices.containsKey(position) ? indices.get_Item(position) : null;
            if (entry == null) {
                run.appendText(character, width, width, false);
            } else {
                float em = font.getSize() / 100f;
                run.appendText(character, true);
                run.addGlyph(text.codePointAt(i), position, entry.getIndex(), Float.isNaN(entry.getAdvance()) ? width : entry.getAdvance() * em,
                        width, entry.getOffsetX() * em, entry.getOffsetY() * em, null, true);
            }
            i = end;
        }
        runs.add(run);
    }

    List<GlyphRunBuilder> getRuns() {
        return runs;
    }
}
