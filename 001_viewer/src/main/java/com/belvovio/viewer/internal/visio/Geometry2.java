package com.belvovio.viewer.internal.visio;

/**
 * A Geometry section of a shape: its IX, the flags that hide its fill, line, display or snapping
 * (Adj1 to Adj4), and its rows.
 */
public class Geometry2 extends CellSection {
    private int ix = Integer.MIN_VALUE;
    private TypedIntValue adj1 = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue adj2 = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue adj3 = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue adj4 = new TypedIntValue(Integer.MIN_VALUE);
    private final CoordinateCollection coordinates = new CoordinateCollection(getNode());

    public Geometry2() {
        super(null);
    }

    @Override
    String getTypeName() {
        return "Geom";
    }

    public int getIX() {
        return ix;
    }

    public void setIX(int value) {
        ix = value;
    }

    public TypedIntValue getAdj1() {
        return adj1;
    }

    public TypedIntValue getAdj2() {
        return adj2;
    }

    public TypedIntValue getAdj3() {
        return adj3;
    }

    public TypedIntValue getAdj4() {
        return adj4;
    }

    public CoordinateCollection getCoordinates() {
        return coordinates;
    }
}
