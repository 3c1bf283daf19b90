package com.belvovio.viewer.internal.visio;

/**
 * The X and Y cells of one geometry row: a 20-byte record (the 0x40 marker, X's unit and value at
 * 1 and 2, Y's at 10 and 11, and at 19 the bits of the cells that take no formula of their own, 1
 * for X and 2 for Y), then the formula blocks of X (slot 0) and Y (slot 1). A cell without its own
 * formula inherits from the row with the same IX in the master's geometry with the same IX.
 */
class MoveToWriter extends SwitchFill {
    private final Geometry2 geometry;
    private final Coordinate row;
    private final byte[] data;

    MoveToWriter(VisioDocumentLoader loader, Geometry2 geometry, Coordinate row, byte[] data) {
        super(loader, data, row.getNode(), 20);
        this.geometry = geometry;
        this.row = row;
        this.data = data;
    }

    @Override
    protected void loadBody() {
        setCellUnit(row.getX(), 1);
        setCellUnit(row.getY(), 10);
    }

    @Override
    protected void loadCells() throws Exception {
        int flags = data[19] & 255;
        Geometry2 masterGeometry = getMasterShape2() == null ? null : getMasterShape2().getGeoms().getIfExists(geometry.getIX());
        Coordinate master = masterGeometry == null ? null : masterGeometry.getCoordinates().getByIX(row.getIX());
        applyCellFormula(row.getX().getUfe(), master == null ? null : master.getX().getUfe(), 0, flags, 1);
        applyCellFormula(row.getY().getUfe(), master == null ? null : master.getY().getUfe(), 1, flags, 2);
    }
}
