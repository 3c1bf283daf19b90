package com.belvovio.viewer.internal.visio;

/**
 * A row of a Geometry section (MoveTo, LineTo, ArcTo…): its IX and the X, Y of its end point in
 * the shape's local coordinates.
 */
public abstract class Coordinate extends CellSection {
    private int ix = Integer.MIN_VALUE;
    private MeasureValue x = new MeasureValue();
    private MeasureValue y = new MeasureValue();

    Coordinate() {
        super(null);
    }

    /**
     * A row whose node hangs under parent (the Geometry section's node).
     */
    Coordinate(NamedNode parent) {
        super(parent);
    }

    public int getIX() {
        return ix;
    }

    public void setIX(int value) {
        ix = value;
    }

    public MeasureValue getX() {
        return x;
    }

    public void setX(MeasureValue value) {
        x = value;
    }

    public MeasureValue getY() {
        return y;
    }

    public void setY(MeasureValue value) {
        y = value;
    }

    /**
     * Hands the row to a path builder; rows that take no part in a spline add nothing.
     */
    void applyTo(PathGeometryBuilder builder) {
    }
}
