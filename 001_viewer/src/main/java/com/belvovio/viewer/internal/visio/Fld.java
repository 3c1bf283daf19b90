package com.belvovio.viewer.internal.visio;

/**
 * A text marker: the value of row IX of the shape's Text Fields section stands here.
 */
public class Fld extends FormatTxt {
    private final int ix;
    private final Shape shape;

    public Fld(int ix, Shape shape) {
        this.ix = ix;
        this.shape = shape;
    }

    public int getIX() {
        return ix;
    }

    Shape getShape() {
        return shape;
    }

    @Override
    public String getValue() {
        return "<fld IX='" + ix + "'/>";
    }

    @Override
    void accept(FieldTextBuilder builder) {
        builder.applyField(this);
    }
}
