package com.belvovio.viewer.internal.components.api.imaging.internal.patterns;

import java.awt.Paint;
import java.util.function.Supplier;

/**
 * A renderer that draws nothing: a brush accepting it only resolves its paint, ready for a later
 * fill.
 */
public class NullRenderer {
    public Paint resolve(Supplier<Paint> paint) {
        return paint.get();
    }
}
