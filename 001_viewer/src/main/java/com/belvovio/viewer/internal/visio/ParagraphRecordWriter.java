package com.belvovio.viewer.internal.visio;

/**
 * Loads a page's Page Layout cells from a binary chunk: the twelve flag cells (ResizePage to
 * PageLineJumpDirY, a byte each), the ten distances (LineToNodeX to LineJumpFactorY, a unit byte
 * and value each) and the last five flag cells, one after another (107 bytes), then the cells' own
 * formulas in that order.
 */
class ParagraphRecordWriter extends SwitchFill {
    private final PageLayout layout;

    ParagraphRecordWriter(VisioDocumentLoader loader, PageLayout layout, ChunkReader chunk) {
        super(loader, chunk.getData(), layout.getNode(), 107);
        this.layout = layout;
    }

    private Object[] cells() {
        PageLayout l = layout;
        return new Object[]{l.getResizePage(), l.getEnableGrid(), l.getDynamicsOff(), l.getCtrlAsInput(), l.getPlaceStyle(),
                l.getRouteStyle(), l.getPlaceDepth(), l.getPlowCode(), l.getLineJumpCode(), l.getLineJumpStyle(),
                l.getPageLineJumpDirX(), l.getPageLineJumpDirY(), l.getLineToNodeX(), l.getLineToNodeY(), l.getBlockSizeX(),
                l.getBlockSizeY(), l.getAvenueSizeX(), l.getAvenueSizeY(), l.getLineToLineX(), l.getLineToLineY(),
                l.getLineJumpFactorX(), l.getLineJumpFactorY(), l.getLineAdjustFrom(), l.getLineAdjustTo(), l.getPlaceFlip(),
                l.getLineRouteExt(), l.getPageShapeSplit()};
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
