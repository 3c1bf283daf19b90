/*
 * One connection-point row: four measure cells for its position and direction and two integer
 * cells, all created with the row, so the getters never return null.
 */
package com.belvovio.viewer.internal.visio;

/**
 * A row of the Connection Points section.
 */
class Connection extends SectionRow {
    private MeasureValue x = new MeasureValue();
    private MeasureValue y = new MeasureValue();
    private MeasureValue dirX = new MeasureValue();
    private MeasureValue dirY = new MeasureValue();
    /**
     * The integer cells start at Integer.MIN_VALUE, the same starting value this package gives IX
     * and other integer cells that have not yet been given one.
     */
    private TypedIntValue type = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue autoGen = new TypedIntValue(Integer.MIN_VALUE);

    Connection(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "Connection";
    }

    public MeasureValue getX() {
        return x;
    }

    public MeasureValue getY() {
        return y;
    }

    public MeasureValue getDirX() {
        return dirX;
    }

    public MeasureValue getDirY() {
        return dirY;
    }

    public TypedIntValue getType() {
        return type;
    }

    public TypedIntValue getAutoGen() {
        return autoGen;
    }
}
