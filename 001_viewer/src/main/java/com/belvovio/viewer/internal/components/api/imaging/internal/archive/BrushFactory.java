package com.belvovio.viewer.internal.components.api.imaging.internal.archive;

import com.belvovio.viewer.internal.c.a.i.internal.patterns.CurveBrush;
import com.belvovio.viewer.internal.c.a.i.internal.patterns.TileBrush;
import com.belvovio.viewer.internal.drawing5.Brush2;
import com.belvovio.viewer.internal.drawing5.LinearGradient;
import com.belvovio.viewer.internal.drawing5.RadialGradient;

/**
 * Creates the raster brush for a gradient brush: a TileBrush for a linear gradient, a CurveBrush
 * for a path gradient.
 */
public final class BrushFactory {
    private BrushFactory() {
    }

    public static TileBrush create(Brush2 brush) {
        if (brush instanceof RadialGradient) {
            return new CurveBrush((RadialGradient) brush);
        }
        return new TileBrush((LinearGradient) brush);
    }
}
