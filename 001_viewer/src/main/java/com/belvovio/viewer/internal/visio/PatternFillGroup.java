/*
 * Holds a pattern fill's preset name and two colours, each kept in two forms: a plain Color that
 * starts as Color.getEmpty(), and a SchemeColor built once from the node's context and never
 * replaced. The constructor registers the node under the name pattFill through FillBase.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.common.compat.ms.System.Drawing.Color;

/**
 * A pattern fill style (a:pattFill): its preset and its fore- and background colours, each an
 * explicit colour or a scheme colour.
 */
class PatternFillGroup extends FillBase {
    private final SchemeColor foreColorStyle;
    private final SchemeColor backColorStyle;
    /**
     * The preset starts as an empty string rather than null, and setPreset stores any value
     * without a check.
     */
    private String preset = "";
    private Color foreColor = Color.getEmpty();
    private Color backColor = Color.getEmpty();

    PatternFillGroup(NamedNode parent) {
        super("pattFill", parent);
        foreColorStyle = new SchemeColor(getContext());
        backColorStyle = new SchemeColor(getContext());
    }

    String getPreset() {
        return preset;
    }

    void setPreset(String value) {
        preset = value;
    }

    Color getForeColor() {
        return foreColor;
    }

    void setForeColor(Color value) {
        foreColor = value;
    }

    SchemeColor getForeColorStyle() {
        return foreColorStyle;
    }

    Color getBackColor() {
        return backColor;
    }

    void setBackColor(Color value) {
        backColor = value;
    }

    SchemeColor getBackColorStyle() {
        return backColorStyle;
    }
}
