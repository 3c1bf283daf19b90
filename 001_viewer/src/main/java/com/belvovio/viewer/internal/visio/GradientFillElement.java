package com.belvovio.viewer.internal.visio;

import java.util.ArrayList;
import java.util.List;

/**
 * A gradient fill style (a:gradFill): its stops and the angle of its linear shade.
 */
class GradientFillElement extends FillBase {
    private final List<ShapeStyle> stops = new ArrayList<>();
    private ThemableIntValue width;

    GradientFillElement(NamedNode parent) {
        super("gradFill", parent);
    }

    List<ShapeStyle> getStops() {
        return stops;
    }

    /**
     * The lin angle in 60000ths of a degree; null when the gradient has none.
     */
    ThemableIntValue getWidth() {
        return width;
    }

    void setWidth(ThemableIntValue value) {
        width = value;
    }
}
