package com.belvovio.viewer.internal.visio;

/**
 * A row of the Scratch section.
 */
class Scratch extends SectionRow {
    private MeasureValue x = new MeasureValue();
    private MeasureValue y = new MeasureValue();
    private MeasureValue a = new MeasureValue();
    private MeasureValue b = new MeasureValue();
    private MeasureValue c = new MeasureValue();
    private MeasureValue d = new MeasureValue();

    Scratch(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "Scratch";
    }

    public MeasureValue getX() {
        return x;
    }

    public MeasureValue getY() {
        return y;
    }

    public MeasureValue getA() {
        return a;
    }

    public MeasureValue getB() {
        return b;
    }

    public MeasureValue getC() {
        return c;
    }

    public MeasureValue getD() {
        return d;
    }
}
