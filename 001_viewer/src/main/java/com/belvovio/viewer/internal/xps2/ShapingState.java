package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;
import com.belvovio.viewer.internal.foundation.rendering.Path2;

/**
 * The shape a brush is applied to and the origin of the shape's own coordinates.
 */
class ShapingState extends ConstructorLoader {
    private final PointF2 origin;

    ShapingState(Path2 shape, PointF2 origin) {
        super(shape);
        this.origin = origin;
    }

    PointF2 getOrigin() {
        return origin;
    }
}
