/*
 * Holds one Scratch row's six cells: X and Y as measurements, and A to D as ValueRecords named
 * after their letters and hung under the row's node. ScratchReader fills them from a binary chunk,
 * and ScratchMapper reads and writes them by the same letters.
 */
package com.belvovio.viewer.internal.visio;

/**
 * A row of the Scratch section.
 */
class Scratch extends SectionRow {
    /**
     * All six cells are created with the row and never replaced, so the getters never return null.
     */
    private MeasureValue x = new MeasureValue();
    private MeasureValue y = new MeasureValue();
    private ValueRecord a;
    private ValueRecord b;
    private ValueRecord c;
    private ValueRecord d;

    Scratch(NamedNode parent) {
        super(parent);
        // A to D hold text or numbers, each with its formula.
        a = new ValueRecord("A", getNode());
        b = new ValueRecord("B", getNode());
        c = new ValueRecord("C", getNode());
        d = new ValueRecord("D", getNode());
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

    public ValueRecord getA() {
        return a;
    }

    public ValueRecord getB() {
        return b;
    }

    public ValueRecord getC() {
        return c;
    }

    public ValueRecord getD() {
        return d;
    }
}
