/*
 * Checks that a linear gradient whose last two stops are both at offset 1 still gives a paint
 * whose fractions strictly increase.
 */
package com.belvovio.viewer.internal.c.a.i.internal.patterns;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.belvovio.viewer.internal.components.api.imaging.internal.patterns.NullRenderer;
import com.belvovio.viewer.internal.drawing5.Color2;
import com.belvovio.viewer.internal.drawing5.GradientStop2;
import com.belvovio.viewer.internal.drawing5.LinearGradient;
import com.belvovio.viewer.internal.drawing6.RectF;

import java.awt.LinearGradientPaint;
import org.junit.jupiter.api.Test;

class TileBrushTest {
    @Test
    void lastTwoStopsAtOneStayWithinTheGradient() {
        LinearGradient gradient = new LinearGradient(new RectF(0, 0, 10, 10), Color2.BLACK, Color2.WHITE, 0);
        // Three stops at 0, 1 and 1, so two of them share the same fraction.
        gradient.setStops(new GradientStop2[] {new GradientStop2(Color2.BLACK, 0), new GradientStop2(Color2.BLUE, 1),
                new GradientStop2(Color2.WHITE, 1)});
        TileBrush brush = new TileBrush(gradient);
        // Visiting the brush with a renderer builds its paint.
        brush.accept(new NullRenderer());
        // The middle stop is moved to Math.nextDown(1f), the largest float below 1. This keeps all
        // three stops strictly increasing, as LinearGradientPaint requires, and still within 0 to
        // 1.
        assertArrayEquals(new float[] {0, Math.nextDown(1f), 1}, ((LinearGradientPaint) brush.getPaint()).getFractions());
    }
}
