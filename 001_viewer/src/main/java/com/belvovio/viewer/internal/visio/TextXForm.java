package com.belvovio.viewer.internal.visio;

/**
 * The Text Transform section of a shape under the cell names its formats use (TxtPinX, TxtWidth…):
 * the cells of TextTransform.
 */
class TextXForm extends TextTransform {
    TextXForm(NamedNode parent) {
        super(parent);
    }

    public MeasureValue getTxtPinX() {
        return getPinX();
    }

    public MeasureValue getTxtPinY() {
        return getPinY();
    }

    public MeasureValue getTxtWidth() {
        return getWidth();
    }

    public MeasureValue getTxtHeight() {
        return getHeight();
    }

    public MeasureValue getTxtLocPinX() {
        return getLocPinX();
    }

    public MeasureValue getTxtLocPinY() {
        return getLocPinY();
    }

    public MeasureValue getTxtAngle() {
        return getAngle();
    }
}
