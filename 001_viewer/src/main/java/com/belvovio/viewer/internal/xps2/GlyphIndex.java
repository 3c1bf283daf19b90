/*
 * Holds a glyph index with two optional byte-sized range values that default to 1. It reads and
 * writes the text form "(primary:secondary)index", dropping the bracket part when both values are
 * 1.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;

class GlyphIndex {
    private byte primary = 1;
    private byte secondary = 1;
    private int index;

    public GlyphIndex(int primary, int secondary, int index) {
        this(primary, index);

        this.secondary = (byte) secondary;
    }

    public GlyphIndex(int primary, int index) {
        this(index);

        this.primary = (byte) primary;
    }

    public GlyphIndex(int index) {
        this.index = index;
    }

    public int getPrimary() {
        return primary;
    }

    public int getSecondary() {
        return secondary;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String toString() {
        StringBuilder string = new StringBuilder();
        // A value of 1 counts as absent. Primary 2, secondary 1, index 5 prints "(2)5"; primary 1,
        // secondary 3, index 7 prints "(1:3)7"; both 1 prints just "7".
        boolean hasPrimary = this.primary > 1;
        boolean hasSecondary = this.secondary > 1;
        boolean hasRange = hasPrimary || hasSecondary;
        if (hasRange) string.append('(').append(primary);
        if (hasSecondary) string.append(':').append(secondary);
        if (hasRange) string.append(')');
        string.append(index);

        return string.toString();
    }

    public GlyphIndex copy() {
        return new GlyphIndex(primary, secondary, index);
    }

    static GlyphIndex parse(String value) {
        // Returns null for a null or empty value, so callers must handle a missing index.
        if (StringHelper.isNullOrEmpty(value)) return null;
        if (!value.contains("(")) return new GlyphIndex(XpsAttributeParser.parseInt(value));

        int bracketStart = value.indexOf('(');
        int bracketEnd = value.indexOf(')');
        String[] range = StringHelper.split(value.substring(bracketStart + 1, bracketEnd), ':');

        // Parsing "(2:3)10" gives primary 2, secondary 3, index 10, matching toString. The byte
        // casts keep only the low 8 bits of larger numbers.
        byte primary = 1;
        byte secondary = 1;
        if (range.length > 0) primary = (byte) XpsAttributeParser.parseInt(range[0]);
        if (range.length > 1) secondary = (byte) XpsAttributeParser.parseInt(range[1]);

        return new GlyphIndex(primary, secondary, XpsAttributeParser.parseInt(value.substring(bracketEnd + 1).trim()));
    }
}
