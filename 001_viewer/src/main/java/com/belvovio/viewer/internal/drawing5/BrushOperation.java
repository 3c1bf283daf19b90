package com.belvovio.viewer.internal.drawing5;

/**
 * A hatch brush: an 8×8 pattern (style 0 horizontal, 1 vertical, 2 forward diagonal, 3 backward
 * diagonal, 4 cross, 5 diagonal cross) in a fore colour over a back colour.
 */
public class BrushOperation extends Brush2 {
    private final int hatchStyle;
    private final Color2 foreColor;
    private final Color2 backColor;

    public BrushOperation(int hatchStyle, Color2 foreColor, Color2 backColor) {
        this.hatchStyle = hatchStyle;
        this.foreColor = foreColor;
        this.backColor = backColor;
    }

    public int getHatchStyle() {
        return hatchStyle;
    }

    public Color2 getForeColor() {
        return foreColor;
    }

    public Color2 getBackColor() {
        return backColor;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
