package com.belvovio.viewer.internal.visio;

/**
 * Loads a page's Ruler &amp; Grid cells from a binary chunk: the ruler densities and origins, then
 * the grid densities, spacings and origins, one after another (58 bytes), then the cells' own
 * formulas in that order.
 */
class RulerGridReader extends SwitchFill {
    private final RulerGrid grid;

    RulerGridReader(VisioDocumentLoader loader, RulerGrid grid, ChunkReader chunk) {
        super(loader, chunk.getData(), grid.getNode(), 58);
        this.grid = grid;
    }

    private Object[] cells() {
        return new Object[]{grid.getXRulerDensity(), grid.getYRulerDensity(), grid.getXRulerOrigin(), grid.getYRulerOrigin(),
                grid.getXGridDensity(), grid.getYGridDensity(), grid.getXGridSpacing(), grid.getYGridSpacing(),
                grid.getXGridOrigin(), grid.getYGridOrigin()};
    }

    @Override
    protected void loadBody() {
        readCells(0, cells());
    }

    @Override
    protected void loadCells() throws Exception {
        loadFormulas(cells());
    }
}
