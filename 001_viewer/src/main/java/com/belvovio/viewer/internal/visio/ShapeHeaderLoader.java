/*
 * Fills a Hyperlink from one binary chunk row. loadBody sets the ID and, when shapeDictionary has
 * an entry for the chunk id, the Name and NameU. It then reads the four offset cells, the
 * description cell, three flags and a tail cell from fixed places in the row. loadCells sets cell
 * values at indexes 0 to 4 and 15, and applies the three flag formulas, passing the master shape's
 * matching hyperlink when there is one. rowBytes is the same array that the constructor hands to
 * the base class.
 */
package com.belvovio.viewer.internal.visio;

class ShapeHeaderLoader extends SwitchFill {
    private Hyperlink shape2;
    private ChunkReader shapeRow;
    private FontNameTable shapeDictionary;
    private byte[] rowBytes;

    public ShapeHeaderLoader(VisioDocumentLoader loader, Hyperlink shape2, ChunkReader shapeRow, PropertyNameTable tokens,
        FontNameTable shapeDictionary) {
        super(loader, shapeRow.getData(), shape2.getNode(), 0x2E, tokens);
        this.shape2 = shape2;
        this.shapeRow = shapeRow;
        this.shapeDictionary = shapeDictionary;
        rowBytes = shapeRow.getData();
    }

    @Override
    protected void loadCells() throws Exception {
        // Reads the 16-bit value at byte 0x2B. Each flag cell below gets it together with one bit
        // mask: 32, 128 or 256.
        short flags = BytesReader.readInt16(rowBytes, 0x2B);
        // shape stays null when there is no master shape or the master has no hyperlink with this
        // ID, and null is then passed in place of the master's formula.
        Hyperlink shape = getMasterShape2() == null ? null : getMasterShape2().getHyperlinks().findById(
            shape2.getID());
        applyCellFormulaRef(shape2.getFirstFlag().getUfe(),
            shape == null ? null : shape.getFirstFlag().getUfe(), 5, flags, 32);
        applyCellFormulaRef(shape2.getSecondFlag().getUfe(),
            shape == null ? null : shape.getSecondFlag().getUfe(), 7, flags, 128);
        applyCellFormulaRef(shape2.getThirdFlag().getUfe(),
            shape == null ? null : shape.getThirdFlag().getUfe(), 8, flags, 256);
        setCellValue(shape2.getDescription().getUfev(), 0);
        setCellValue(shape2.getLeftOffset().getUfev(), 1);
        setCellValue(shape2.getTopOffset().getUfev(), 2);
        setCellValue(shape2.getRightOffset().getUfev(), 3);
        setCellValue(shape2.getBottomOffset().getUfev(), 4);
        setCellValue(shape2.getSpecialFlag().getUfev(), 15);
    }

    @Override
    protected void loadBody() {
        initEvaluator();
        initContext();
        readStyleRef1();
        readStyleRef2();
        readStyleRef3();
        readStyleRef4();
        readFlagOne();
        readFlagTwo();
        readFlagThree();
        readTail();
    }

    private void initEvaluator() {
        // The ID comes from the chunk header, and findByKey looks up that same id; when there is
        // no entry, Name and NameU keep their earlier values.
        shape2.setID(shapeRow.getHeader().getId());
        TextFormat formats = shapeDictionary.findByKey(shapeRow.getHeader().getId());
        if (formats != null) {
            shape2.setName(formats.getName());
            shape2.setNameU(formats.getNameU());
        }
    }

    private void initContext() {
        // The second arguments here, 0, 4, 8, 12, 16 and later 34, pair with cell indexes 0 to 4
        // and 15, the same indexes loadCells uses for these cells.
        setFormulaValue(shape2.getDescription(), 0, 0);
    }

    private void readStyleRef1() {
        setFormulaValue(shape2.getLeftOffset(), 4, 1);
    }

    private void readStyleRef2() {
        setFormulaValue(shape2.getTopOffset(), 8, 2);
    }

    private void readStyleRef3() {
        setFormulaValue(shape2.getRightOffset(), 12, 3);
    }

    private void readStyleRef4() {
        setFormulaValue(shape2.getBottomOffset(), 16, 4);
    }

    private void readFlagOne() {
        // Bit 0x01 of byte 20 gives 2 when set, else 1. With byte 0x05, the first and second flags
        // get 2 (bits 0x01 and 0x04) and the third gets 1 (bit 0x08 clear).
        int flags = rowBytes[20] & 0xFF;
        shape2.getFirstFlag().setValue((flags & 0x01) == 0 ? 1 : 2);
    }

    private void readFlagTwo() {
        int flags = rowBytes[20] & 0xFF;
        shape2.getSecondFlag().setValue((flags & 0x04) == 0 ? 1 : 2);
    }

    private void readFlagThree() {
        int flags = rowBytes[20] & 0xFF;
        shape2.getThirdFlag().setValue((flags & 0x08) == 0 ? 1 : 2);
    }

    private void readTail() {
        setFormulaValue(shape2.getSpecialFlag(), 34, 15);
    }

}
