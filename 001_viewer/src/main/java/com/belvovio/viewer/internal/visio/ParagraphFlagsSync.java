package com.belvovio.viewer.internal.visio;

/**
 * The Geometry section record at the head of a geometry chunk (24 bytes from offset 4): its first
 * byte holds the section's flags, bit 1 no fill (Adj1), 2 no line (Adj2), 4 hidden (Adj3), 8 no
 * snapping (Adj4) and 16 no quick drag (Adj5), each 1 when set and 0 when clear. The section's
 * rows follow the record in the chunk, so it has no formulas of its own there.
 */
class ParagraphFlagsSync extends SwitchFill {
    private final Geometry2 geometry;
    private final byte[] data;

    ParagraphFlagsSync(VisioDocumentLoader loader, Geometry2 geometry, byte[] data) {
        super(loader, data, geometry.getNode(), data.length);
        this.geometry = geometry;
        this.data = data;
    }

    @Override
    protected void loadBody() {
        int flags = data[4] & 255;
        geometry.getAdj1().setValue(flags & 1);
        geometry.getAdj2().setValue((flags >> 1) & 1);
        geometry.getAdj3().setValue((flags >> 2) & 1);
        geometry.getAdj4().setValue((flags >> 3) & 1);
        geometry.getAdj5().setValue((flags >> 4) & 1);
    }

    @Override
    protected void loadCells() {
    }
}
