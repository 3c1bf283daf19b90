package com.belvovio.viewer.internal.visio;

/**
 * State the readers of one binary drawing share: the master of the shape being read, and the
 * style sheets whose text style a shape without master falls back on.
 */
class CurrencyFormatter {
    private Shape masterShape;
    private StyleSheet textStyleSource;
    private StyleSheet fallbackTextStyleSource;

    Shape getMasterShape() {
        return masterShape;
    }

    void setMasterShape(Shape masterShape) {
        this.masterShape = masterShape;
    }

    StyleSheet getTextStyleSource() {
        return textStyleSource;
    }

    void setTextStyleSource(StyleSheet textStyleSource) {
        this.textStyleSource = textStyleSource;
    }

    StyleSheet getFallbackTextStyleSource() {
        return fallbackTextStyleSource;
    }

    void setFallbackTextStyleSource(StyleSheet fallbackTextStyleSource) {
        this.fallbackTextStyleSource = fallbackTextStyleSource;
    }
}
