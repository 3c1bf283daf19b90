package com.belvovio.viewer.internal.visio;

/**
 * A text marker: the characters after it take the format of row IX of the Character section.
 */
public class Cp extends FormatTxt {
    private final int ix;

    public Cp(int ix) {
        this.ix = ix;
    }

    public int getIX() {
        return ix;
    }

    @Override
    public String getValue() {
        return "<cp IX='" + ix + "'/>";
    }

    @Override
    void accept(FieldTextBuilder builder) {
        builder.applyCharFormat(this);
    }
}
