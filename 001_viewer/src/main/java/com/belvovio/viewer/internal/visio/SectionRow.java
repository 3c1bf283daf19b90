package com.belvovio.viewer.internal.visio;

/**
 * A row of a ShapeSheet section with rows (Connection Points, Controls, Actions, ...): its IX, its
 * name (N, for named rows) and its cells as fields.
 */
abstract class SectionRow extends CellSection {
    private int ix = Integer.MIN_VALUE;
    private String name = "";
    private int id = Integer.MIN_VALUE;
    private String nameU = "";

    SectionRow(NamedNode parent) {
        super(parent);
    }

    public int getIX() {
        return ix;
    }

    public void setIX(int value) {
        ix = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    /**
     * The row's ID: master and instance rows with the same ID are the same row.
     */
    public int getID() {
        return id;
    }

    public void setID(int value) {
        id = value;
    }

    public String getNameU() {
        return nameU;
    }

    public void setNameU(String value) {
        nameU = value;
    }
}
