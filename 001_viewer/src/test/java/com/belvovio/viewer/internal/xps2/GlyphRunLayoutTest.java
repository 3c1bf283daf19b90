package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;
import com.belvovio.viewer.internal.collections.dictionary.Dictionary2;
import com.belvovio.viewer.internal.foundation.drawing.DrRectangle;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GlyphRunLayoutTest {
    @Test
    void laysTextOutAsOneRunFromTheOrigin() {
        DrRectangle font = new DrRectangle(16f, 1, (String) null);
        GlyphRunLayout layout = new GlyphRunLayout("AB", "/Resources/font.odttf", new PointF2(10, 20), font, false, false, false);
        layout.layout();
        assertEquals(1, layout.getRuns().size());
        GlyphRunBuilder run = layout.getRuns().get(0);
        assertEquals("AB", run.getText());
        assertEquals(10f, run.getMetrics().getX());
        float expected = font.measureText("A").getWidth() + font.measureText("B").getWidth();
        assertEquals(expected, run.getTotalAdvance(), 1e-3);
        assertTrue(expected > 0);

        // An Indices entry gives its character's glyph, advance and offsets in hundredths of the em size.
        Dictionary2<Integer, GlyphIndexInfo> indices = new Dictionary2<Integer, GlyphIndexInfo>();
        indices.addItem(1, GlyphIndexInfo.parse("44,100,5,10"));
        GlyphRunLayout withIndices = new GlyphRunLayout("AB", indices, new PointF2(0, 0), font, false, false, true);
        withIndices.layout();
        run = withIndices.getRuns().get(0);
        assertEquals(font.measureText("A").getWidth() + 16f, run.getTotalAdvance(), 1e-3);
        assertEquals(44, run.getCharCodes().get(1));
        assertEquals(0.8f, run.getOffsetsX().get(1), 1e-3);

        GlyphRunLayout empty = new GlyphRunLayout("", (String) null, new PointF2(0, 0), font, false, false, false);
        empty.layout();
        assertEquals(0, empty.getRuns().size());
    }
}
