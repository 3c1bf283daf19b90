package com.belvovio.viewer.internal.drawing5;

/**
 * Base of the fill brushes. The type code tells the concrete class: 0 solid, 1 hatch, 2 image,
 * 3 linear gradient, 4 path gradient.
 */
public abstract class Brush2 {
    public abstract int getType();

    /**
     * The number of colour entries beyond a plain colour (gradient stops, pattern colours); 0 for
     * a solid brush.
     */
    public abstract int getCount();
}
