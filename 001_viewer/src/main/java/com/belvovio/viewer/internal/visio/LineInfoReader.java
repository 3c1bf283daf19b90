package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.common.compat.ms.System.Drawing.Color;

/**
 * The resolved line of a shape as drawing needs it: pattern, colour and its transparency, weight
 * in inches, rounding, cap, join and arrows. The colour starts empty.
 */
class LineInfoReader {
    private int pattern;
    private Color color = Color.getEmpty();
    private double transparency;
    private float weight;
    private float rounding;
    private int cap;
    private int join;
    private int beginArrow;
    private int endArrow;
    private int beginArrowSize;
    private int endArrowSize;

    public int getPattern() {
        return pattern;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    /**
     * Same as {@link #getPattern()}: the line pattern the pen's dashes are made from.
     */
    public int getCompoundStyle() {
        return pattern;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    /**
     * True while no colour was resolved.
     */
    public boolean isColorDefault() {
        return color == null || color.isEmpty();
    }

    public double getTransparency() {
        return transparency;
    }

    public void setTransparency(double transparency) {
        this.transparency = transparency;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    /**
     * Same as {@link #getWeight()}: the pen width in inches.
     */
    public float getWidth() {
        return weight;
    }

    public float getRounding() {
        return rounding;
    }

    public void setRounding(float rounding) {
        this.rounding = rounding;
    }

    public int getCap() {
        return cap;
    }

    public void setCap(int cap) {
        this.cap = cap;
    }

    /**
     * Same as {@link #getCap()}: the cap of the dashes.
     */
    public int getDashCap() {
        return cap;
    }

    /**
     * Same as {@link #getCap()}: the cap of the line's ends.
     */
    public int getEndCap() {
        return cap;
    }

    public void setJoin(int join) {
        this.join = join;
    }

    public int getBeginArrow() {
        return beginArrow;
    }

    public void setBeginArrow(int beginArrow) {
        this.beginArrow = beginArrow;
    }

    public int getEndArrow() {
        return endArrow;
    }

    public void setEndArrow(int endArrow) {
        this.endArrow = endArrow;
    }

    public void setBeginArrowSize(int beginArrowSize) {
        this.beginArrowSize = beginArrowSize;
    }

    public void setEndArrowSize(int endArrowSize) {
        this.endArrowSize = endArrowSize;
    }
}
