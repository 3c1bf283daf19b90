package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.common.compat.ms.System.Drawing.Color;

/**
 * One stop of a theme gradient (a:gs): its position in 1/100000 of the way and its colour.
 */
class ShapeStyle {
    private final SchemeColor properties;
    private int position;
    private Color color = Color.getEmpty();

    ShapeStyle(NamedNode parent) {
        properties = new SchemeColor(parent);
    }

    int getPosition() {
        return position;
    }

    void setPosition(int value) {
        position = value;
    }

    Color getColor() {
        return color;
    }

    void setColor(Color value) {
        color = value;
    }

    SchemeColor getProperties() {
        return properties;
    }
}
