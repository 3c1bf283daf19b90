package com.belvovio.viewer.internal.visio;

/**
 * The value of a user-defined or property cell: its unit byte at unitPos and its number (a
 * little-endian double) at valuePos, kept as the cell's value text. The cell's formula is read by
 * the reader of its row.
 */
class FormulaCellLoader extends SwitchFill {
    private final ValueRecord cell;
    private final byte[] data;
    private final int valuePos;
    private final int unitPos;

    FormulaCellLoader(VisioDocumentLoader loader, ValueRecord cell, NamedNode node, byte[] data, PropertyNameTable records,
                      int valuePos, int unitPos, int recordLength) {
        super(loader, data, node, recordLength, records);
        this.cell = cell;
        this.data = data;
        this.valuePos = valuePos;
        this.unitPos = unitPos;
    }

    @Override
    protected void loadBody() {
        setIntCell(cell.getUfev(), unitPos);
        cell.setVal(DrawingUtils.formatDouble(BytesReader.readDouble(data, valuePos)));
    }

    @Override
    protected void loadCells() {
    }
}
