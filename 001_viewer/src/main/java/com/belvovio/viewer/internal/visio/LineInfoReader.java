package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.common.compat.ms.System.Drawing.Color;

/**
 * The line of a shape as it is drawn: colour, weight in inches, cap, rounding and arrows.
 */
class LineInfoReader {
    private Color lineColor = Color.getEmpty();
    private float lineWeight;
    private int lineCap;
    private float rounding;
    private int beginArrow;
    private int beginArrowSize;
    private int endArrow;
    private int endArrowSize;

    Color getLineColor() {
        return lineColor;
    }

    void setLineColor(Color value) {
        lineColor = value;
    }

    float getLineWeight() {
        return lineWeight;
    }

    void setLineWeight(float value) {
        lineWeight = value;
    }

    void setLineCap(int value) {
        lineCap = value;
    }

    void setRounding(float value) {
        rounding = value;
    }

    void setBeginArrow(int value) {
        beginArrow = value;
    }

    void setBeginArrowSize(int value) {
        beginArrowSize = value;
    }

    void setEndArrow(int value) {
        endArrow = value;
    }

    void setEndArrowSize(int value) {
        endArrowSize = value;
    }
}
