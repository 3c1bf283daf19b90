package com.belvovio.viewer.internal.visio;

import java.util.Arrays;

/**
 * The Fill Format cells of a binary drawing, in a fill chunk of their own or after another
 * section inside one chunk. The fixed part (22 bytes) holds the foreground and background fill
 * colours (three bytes red, green, blue, then a transparency byte, 255 for fully
 * transparent), the fill pattern, the two shadow colours the same way, the shadow pattern and
 * type, and at 20 the bits of the cells that take no formula of their own (1 &lt;&lt; slot).
 */
class FillWriter {
    private final VisioDocumentLoader loader;
    private final Fill fill;
    private final byte[] data;

    FillWriter(VisioDocumentLoader loader, Fill fill, byte[] data) {
        this.loader = loader;
        this.fill = fill;
        this.data = data;
    }

    /**
     * A fill chunk of its own.
     */
    FillWriter(VisioDocumentLoader loader, Fill fill, ChunkReader chunk) {
        this(loader, fill, chunk.getData());
    }

    void load() throws Exception {
        read(0);
    }

    /**
     * Reads the cells laid out from offset on.
     */
    void read(int offset) throws Exception {
        new FillCells(loader, fill, Arrays.copyOfRange(data, offset, data.length)).load();
    }

    private static class FillCells extends SwitchFill {
        private final Fill fill;
        private final byte[] data;

        FillCells(VisioDocumentLoader loader, Fill fill, byte[] data) {
            super(loader, data, fill.getNode(), 22);
            this.fill = fill;
            this.data = data;
        }

        @Override
        protected void loadBody() {
            setColorCell(fill.getFillForegnd(), 0);
            fill.getFillForegndTrans().setValue(DrawingUtils.byteToUnit(data[3]));
            setColorCell(fill.getFillBkgnd(), 4);
            fill.getFillBkgndTrans().setValue(DrawingUtils.byteToUnit(data[7]));
            setIntCell(fill.getFillPattern(), 8);
            setColorCell(fill.getShdwForegnd(), 9);
            fill.getShdwForegndTrans().setValue(DrawingUtils.byteToUnit(data[12]));
            setColorCell(fill.getShdwBkgnd(), 13);
            fill.getShdwBkgndTrans().setValue(DrawingUtils.byteToUnit(data[16]));
            setIntCell(fill.getShdwPattern(), 17);
            setIntCell(fill.getShapeShdwType(), 18);
        }

        /**
         * A cell without a formula of its own inherits from the master's fill.
         */
        @Override
        protected void loadCells() throws Exception {
            int flags = BytesReader.readInt16(data, 20);
            Fill master = getMasterShape2() == null ? null : getMasterShape2().getFill();
            applyCellFormula(fill.getFillForegnd().getUfe(), master == null ? null : master.getFillForegnd().getUfe(), 0, flags, 1);
            applyCellFormula(fill.getFillBkgnd().getUfe(), master == null ? null : master.getFillBkgnd().getUfe(), 1, flags, 2);
            applyCellFormula(fill.getFillPattern().getUfe(), master == null ? null : master.getFillPattern().getUfe(), 2, flags, 4);
            applyCellFormula(fill.getShdwForegnd().getUfe(), master == null ? null : master.getShdwForegnd().getUfe(), 3, flags, 8);
            applyCellFormula(fill.getShdwBkgnd().getUfe(), master == null ? null : master.getShdwBkgnd().getUfe(), 4, flags, 16);
            applyCellFormula(fill.getShdwPattern().getUfe(), master == null ? null : master.getShdwPattern().getUfe(), 5, flags, 32);
        }
    }
}
