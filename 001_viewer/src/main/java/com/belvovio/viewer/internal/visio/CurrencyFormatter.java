package com.belvovio.viewer.internal.visio;

/**
 * State the readers of one binary drawing share: the master of the shape being read, the sheet
 * of the page being read, and the two style sheets whose styles a shape without master falls back
 * on, first the primary, then the fallback one.
 */
class CurrencyFormatter {
    private Shape masterShape;
    private PageSheet pageSheet;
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

    StyleSheet getPrimarySheet() {
        return textStyleSource;
    }

    StyleSheet getSecondarySheet() {
        return fallbackTextStyleSource;
    }

    StyleSheet getPrimaryStyle() {
        return textStyleSource;
    }

    StyleSheet getFallbackStyle() {
        return fallbackTextStyleSource;
    }

    PageSheet getPageSheet() {
        return pageSheet;
    }

    void setPageSheet(PageSheet pageSheet) {
        this.pageSheet = pageSheet;
    }
}
