/*
 * Loads a connection row as the base mapper does, then looks up the row's ID in the name table and
 * copies that entry's Name and NameU onto the row.
 */
package com.belvovio.viewer.internal.visio;

/**
 * Loads a named connection point row: as ConnectionFormulaMapper, with its names from the name
 * table.
 */
class ConnectionShapeSerializer extends ConnectionFormulaMapper {
    private final Connection row;
    private final FontNameTable names;

    ConnectionShapeSerializer(VisioDocumentLoader loader, Connection row, ChunkReader chunk, FontNameTable names,
                              PropertyNameTable records) {
        super(loader, row, chunk, records);
        this.row = row;
        this.names = names;
    }

    @Override
    protected void loadBody() throws Exception {
        // The base load runs first, so names from the table are set last.
        super.loadBody();
        TextFormat name = names.find(row.getID());
        // With no table entry for the ID, the row keeps the names it already had.
        if (name != null) {
            row.setName(name.getName());
            row.setNameU(name.getNameU());
        }
    }
}
