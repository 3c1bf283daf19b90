package com.belvovio.viewer.internal.visio;

/**
 * A colour cell: the colour text ("#RRGGBB" or an index into the document colours) with its
 * formula. An empty text with a default formula is the unset state.
 */
public class ColorValue extends StrValue {
    public ColorValue(String value, int unit) {
        super(value, unit);
    }

    public boolean isDefault() {
        return isEmptyValue();
    }

    /**
     * True when the colour comes from the theme, i.e. the formula calls THEMEVAL.
     */
    public boolean isThemeValue() {
        return getUfe().getText() != null && getUfe().getText().contains("THEMEVAL(");
    }
}
