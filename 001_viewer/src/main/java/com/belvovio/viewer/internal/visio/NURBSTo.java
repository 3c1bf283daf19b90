package com.belvovio.viewer.internal.visio;

/**
 * A Geometry row: a NURBS segment to (X, Y). A is the last knot, B the last weight, C the first
 * knot, D the first weight; E holds the NURBS formula with the other control points, knots and
 * weights.
 */
public class NURBSTo extends ParameterRow {
    private StrValue e = new StrValue("");

    public NURBSTo() {
    }

    NURBSTo(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "NURBSTo";
    }

    /**
     * The E cell: the NURBS formula.
     */
    public StrValue getElement() {
        return e;
    }

    /**
     * The E cell again, under the name the merge reads it by (it carries the weights).
     */
    public StrValue getWeightValue() {
        return e;
    }

    public void setWeightValue(StrValue value) {
        e = value;
    }
}
