package com.belvovio.viewer.internal.visio;

/**
 * A row of the generic Connection Points section: its point and the four A to D cells.
 */
class ConnectionABCD extends SectionRow {
    private MeasureValue x = new MeasureValue();
    private MeasureValue y = new MeasureValue();
    private MeasureValue a = new MeasureValue();
    private MeasureValue b = new MeasureValue();
    private MeasureValue c = new MeasureValue();
    private MeasureValue d = new MeasureValue();

    ConnectionABCD(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "ConnectionABCD";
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
