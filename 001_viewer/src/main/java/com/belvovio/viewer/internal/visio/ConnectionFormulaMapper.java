package com.belvovio.viewer.internal.visio;

/**
 * Loads a connection point row from a binary chunk: its IX and ID from the chunk header, its X, Y,
 * DirX and DirY cells (a unit byte and value each), then Type and AutoGen (a byte each), 38 bytes
 * in all, then the cells' own formulas in that order.
 */
class ConnectionFormulaMapper extends SwitchFill {
    private final Connection row;
    private final ChunkReader chunk;

    ConnectionFormulaMapper(VisioDocumentLoader loader, Connection row, ChunkReader chunk, PropertyNameTable records) {
        super(loader, chunk.getData(), row.getNode(), 38, records);
        this.row = row;
        this.chunk = chunk;
    }

    private Object[] cells() {
        return new Object[]{row.getX(), row.getY(), row.getDirX(), row.getDirY(), row.getType(), row.getAutoGen()};
    }

    @Override
    protected void loadBody() throws Exception {
        row.setIX(chunk.getHeader().getIndex());
        row.setID(chunk.getHeader().getId());
        readCells(0, cells());
    }

    @Override
    protected void loadCells() throws Exception {
        loadFormulas(cells());
    }
}
