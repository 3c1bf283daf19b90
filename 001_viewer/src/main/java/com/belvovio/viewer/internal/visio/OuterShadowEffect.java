package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.common.compat.ms.System.Drawing.Color;

/**
 * The outer shadow of an effect style (a:outerShdw): blur and distance in EMUs, direction in
 * degrees, and its colour.
 */
class OuterShadowEffect {
    private final SchemeColor colorStyle;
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
}
