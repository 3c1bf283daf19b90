package com.belvovio.viewer.internal.visio;

/**
 * Loads a Scratch row from a binary chunk: its IX from the chunk header, its X, Y, A, B, C and D
 * cells one after another (a unit byte and value each, 54 bytes), then their own formulas in that
 * order.
 */
class ScratchReader extends SwitchFill {
    private final Scratch row;
    private final ChunkReader chunk;

    ScratchReader(VisioDocumentLoader loader, Scratch row, ChunkReader chunk, PropertyNameTable records) {
        super(loader, chunk.getData(), row.getNode(), 54, records);
        this.row = row;
        this.chunk = chunk;
    }

    private Object[] cells() {
        return new Object[]{row.getX(), row.getY(), row.getA(), row.getB(), row.getC(), row.getD()};
    }

    @Override
    protected void loadBody() {
        row.setIX(chunk.getHeader().getIndex());
        readCells(0, cells());
    }

    @Override
    protected void loadCells() throws Exception {
        loadFormulas(cells());
    }
}
