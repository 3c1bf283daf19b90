package com.belvovio.viewer.internal.visio;

/**
 * A Geometry row that carries shape parameters A to D besides its end point (X, Y): arcs,
 * ellipses, Bezier and NURBS segments. A row type uses as many of them as it has cells; the
 * others stay unset.
 */
public abstract class ParameterRow extends Coordinate {
    private MeasureValue a = new MeasureValue();
    private MeasureValue b = new MeasureValue();
    private MeasureValue c = new MeasureValue();
    private MeasureValue d = new MeasureValue();

    ParameterRow() {
    }

    ParameterRow(NamedNode parent) {
        super(parent);
    }

    public MeasureValue getA() {
        return a;
    }

    public void setA(MeasureValue value) {
        a = value;
    }

    public MeasureValue getB() {
        return b;
    }

    public void setB(MeasureValue value) {
        b = value;
    }

    public MeasureValue getC() {
        return c;
    }

    public void setC(MeasureValue value) {
        c = value;
    }

    public MeasureValue getD() {
        return d;
    }

    public void setD(MeasureValue value) {
        d = value;
    }
}
