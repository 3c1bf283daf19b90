/*
 * Holds a shape's glow colour, its transparency and its size as three cells under the parent node
 * passed in; each getter hands back the stored cell itself, so callers change values in place and
 * never replace a cell.
 */
package com.belvovio.viewer.internal.visio;

/**
 * The glow cells of a shape.
 */
class Glow extends CellSection {
    private ColorValue glowColor = new ColorValue("", Integer.MIN_VALUE);
    private MeasureValue glowColorTrans = new MeasureValue();
    private MeasureValue glowSize = new MeasureValue();

    Glow(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "Glow";
    }

    public ColorValue getGlowColor() {
        return glowColor;
    }

    public MeasureValue getGlowColorTrans() {
        return glowColorTrans;
    }

    public MeasureValue getGlowSize() {
        return glowSize;
    }
}
