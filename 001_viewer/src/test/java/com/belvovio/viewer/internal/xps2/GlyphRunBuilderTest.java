package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;
import com.belvovio.viewer.internal.c.a.pd.internal.drawing5.SubjectBlock;
import com.belvovio.viewer.internal.foundation.drawing.DrRectangle;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

class GlyphRunBuilderTest {
    @Test
    void advancesUseWidthForMinusOneAndRunsOnlyWhenAdjusted() {
        GlyphRunBuilder run = new GlyphRunBuilder(new DrRectangle(12f, 0, (String) null), false);
        run.setMetrics(new PointF2(10, 0));
        run.appendText("a", 5f, 4f, false);
        run.appendText("b", -1f, 3f, false);
        assertEquals(8f, run.getTotalAdvance()); // positions 10 and 15, the last glyph is 3 wide
        assertNotNull(run.buildRun());

        GlyphRunBuilder plain = new GlyphRunBuilder(new DrRectangle(12f, 0, (String) null), false);
        plain.appendText("c", -1f, 3f, false);
        SubjectBlock none = plain.buildRun();
        assertNull(none); // a text entry with the default advance and no offsets needs no run
    }
}
