package com.belvovio.viewer.internal.visio;

/**
 * A text marker: the characters after it take the format of row IX of the Paragraph section.
 */
public class ParagraphReference extends FormatTxt {
    private final int ix;

    public ParagraphReference(int ix) {
        this.ix = ix;
    }

    public int getIX() {
        return ix;
    }

    @Override
    public String getValue() {
        return "<pp IX='" + ix + "'/>";
    }

    @Override
    void accept(FieldTextBuilder builder) {
        builder.applyParagraphFormat(this);
    }
}
