package com.belvovio.viewer.internal.visio;

/**
 * A Geometry section of a shape: its IX, the flags that hide its fill, line, display or snapping
 * (Adj1 to Adj4) or stop quick drags (Adj5), and its rows.
 */
public class Geometry2 extends CellSection {
    private int ix = Integer.MIN_VALUE;
    private TypedIntValue adj1 = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue adj2 = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue adj3 = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue adj4 = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue adj5 = new TypedIntValue(Integer.MIN_VALUE);
    private CoordinateCollection coordinates = new CoordinateCollection(getNode());

    public Geometry2() {
        super(null);
    }

    Geometry2(NamedNode parent) {
        super(parent);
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

    public TypedIntValue getAdj5() {
        return adj5;
    }

    public CoordinateCollection getCoordinates() {
        return coordinates;
    }

    /**
     * The copy also has its own rows, each a deep copy, under its own node.
     */
    @Override
    public Object deepClone() throws Exception {
        Geometry2 copy = (Geometry2) super.deepClone();
        copy.coordinates = new CoordinateCollection(copy.getNode());
        for (Object row : coordinates) {
            copy.coordinates.add((Coordinate) ((Coordinate) row).deepClone());
        }
        return copy;
    }

    /**
     * False when Adj1 (NoFill) holds true, which formula results store as 2.
     */
    boolean hasFill() {
        return adj1.getValue() != 2;
    }
}
