package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.common.compat.ms.System.Drawing.Color;

/**
 * The outer shadow of an effect style (a:outerShdw): blur and distance in EMUs, direction in
 * degrees, and its colour.
 */
class OuterShadowEffect {
    private final SchemeColor colorStyle;
    private static final double EMU_PER_PIXEL = 9525;
    private boolean prepared;
    private double blur;
    private double distance;
    private double angle;
    private Color color = Color.getEmpty();

    OuterShadowEffect(NamedNode parent) {
        colorStyle = new SchemeColor(parent);
    }

    double getBlur() {
        return blur;
    }

    void setBlur(double value) {
        blur = value;
    }

    double getDistance() {
        return distance;
    }

    void setDistance(double value) {
        distance = value;
    }

    double getAngle() {
        return angle;
    }

    void setAngle(double value) {
        angle = value;
    }

    Color getColor() {
        return color;
    }

    void setColor(Color value) {
        color = value;
    }

    SchemeColor getColorStyle() {
        return colorStyle;
    }

    /**
     * Turns blur and distance from EMUs into pixels (96 an inch) for reading; finish turns them
     * back, so that the theme keeps its values for the next shape.
     */
    void prepare() {
        if (!prepared) {
            blur /= EMU_PER_PIXEL;
            distance /= EMU_PER_PIXEL;
            prepared = true;
        }
    }

    void finish() {
        if (prepared) {
            blur *= EMU_PER_PIXEL;
            distance *= EMU_PER_PIXEL;
            prepared = false;
        }
    }
}
