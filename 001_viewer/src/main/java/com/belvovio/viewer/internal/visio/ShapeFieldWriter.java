package com.belvovio.viewer.internal.visio;

class ShapeFieldWriter extends SwitchFill {
    private PrintProperties shapeSheet;
    private byte[] data;

    /**
     * Initializes a new instance of the {@link ShapeFieldWriter} class.
     *
     * @param reader     The reader.
     * @param shapeSheet The shape sheet.
     * @param chunk      The chunk.
     */
    public ShapeFieldWriter(VisioDocumentLoader reader, PrintProperties shapeSheet,
                            ChunkReader chunk) {

        super(reader, chunk.getData(), shapeSheet.getNode(),
                72);
        this.shapeSheet = shapeSheet;
        this.data = chunk.getData();
    }

    /**
     * The loading of cells.
     */
    @Override
    protected void loadCells() throws Exception {
        // Formula slots 0 to 11 follow the cell order of the body. Slots 12 to 15 are not loaded,
        // and the last three cells use slots 16, 17 and 18.
        loadFormula(this.shapeSheet.getMarginTop().getUfe(), 0);
        loadFormula(this.shapeSheet.getMarginBottom().getUfe(), 1);
        loadFormula(this.shapeSheet.getMarginLeft().getUfe(), 2);
        loadFormula(this.shapeSheet.getMarginRight().getUfe(), 3);
        loadFormula(this.shapeSheet.getHeaderMargin().getUfe(), 4);
        loadFormula(this.shapeSheet.getFooterMargin().getUfe(), 5);
        loadFormula(this.shapeSheet.getPagesX().getUfe(), 6);
        loadFormula(this.shapeSheet.getPagesY().getUfe(), 7);
        loadFormula(this.shapeSheet.getBorderTop().getUfe(), 8);
        loadFormula(this.shapeSheet.getBorderBottom().getUfe(), 9);
        loadFormula(this.shapeSheet.getBorderLeft().getUfe(), 10);
        loadFormula(this.shapeSheet.getBorderRight().getUfe(), 11);
        loadFormula(this.shapeSheet.getScaleRange().getUfe(), 16);
        loadFormula(this.shapeSheet.getPaperKind().getUfe(), 17);
        loadFormula(this.shapeSheet.getPaperSource().getUfe(), 18);
    }

    /**
     * Loads the shape body.
     */
    @Override
    protected void loadBody() throws Exception {
        // Body layout: a cell with a unit takes a unit byte plus an eight-byte value, nine bytes
        // in all, so the four margins start at 0, 9, 18 and 27. Header and footer margins have no
        // unit and take eight bytes each, at 36 and 44.
        this.initEvaluator();
        this.initContext();
        this.writeA();
        this.writeB();
        this.writeC();
        this.writeD();
        this.writeE();
        this.writeF();
        this.writeG();
        this.writeH();
        this.writeI();
        this.writeJ();
        this.writeK();
        this.writeL();
        this.writeM();
    }

    /**
     * Reads the top margin cell.
     */
    private void initEvaluator() throws Exception {
        readUnit(this.shapeSheet.getMarginTop().getUfe(), 0);
        readValue(this.shapeSheet.getMarginTop(), 1);
    }

    /**
     * Reads the bottom margin cell.
     */
    private void initContext() throws Exception {
        readUnit(this.shapeSheet.getMarginBottom().getUfe(), 9);
        readValue(this.shapeSheet.getMarginBottom(), 10);
    }

    /**
     * Reads the left margin cell.
     */
    private void writeA() throws Exception {
        readUnit(this.shapeSheet.getMarginLeft().getUfe(), 18);
        readValue(this.shapeSheet.getMarginLeft(), 19);
    }

    /**
     * Reads the right margin cell.
     */
    private void writeB() throws Exception {
        readUnit(this.shapeSheet.getMarginRight().getUfe(), 27);
        readValue(this.shapeSheet.getMarginRight(), 28);
    }

    /**
     * Reads the header margin cell.
     */
    private void writeC() throws Exception {
        readValue(this.shapeSheet.getHeaderMargin(), 36);
    }

    /**
     * Reads the footer margin cell.
     */
    private void writeD() throws Exception {
        readValue(this.shapeSheet.getFooterMargin(), 44);
    }

    /**
     * Reads the PagesX cell.
     */
    private void writeE() throws Exception {
        // PagesX and PagesY are two-byte values at 52 and 54.
        readShortValue(this.shapeSheet.getPagesX(), 52);
    }

    /**
     * Reads the PagesY cell.
     */
    private void writeF() throws Exception {
        readShortValue(this.shapeSheet.getPagesY(), 54);
    }

    /**
     * Reads the top border flag.
     */
    private void writeG() {
        // Byte 56 holds the four border flags: bit 1 top, 2 bottom, 4 left, 8 right. A clear bit
        // gives value 1 and a set bit gives 2. For example 0x05 sets top and left to 2 and the
        // others to 1.
        int flag = this.data[56] & 0xFF;
        this.shapeSheet.getBorderTop().setValue(((flag & 1) == 0 ? 1 : 2));
    }

    /**
     * Reads the bottom border flag.
     */
    private void writeH() {
        int flag = this.data[56] & 0xFF;
        this.shapeSheet.getBorderBottom().setValue(((flag & 2) == 0 ? 1 : 2));
    }

    /**
     * Reads the left border flag.
     */
    private void writeI() {
        int flag = this.data[56] & 0xFF;
        this.shapeSheet.getBorderLeft().setValue(((flag & 4) == 0 ? 1 : 2));
    }

    /**
     * Reads the right border flag.
     */
    private void writeJ() {
        int flag = this.data[56] & 0xFF;
        this.shapeSheet.getBorderRight().setValue(((flag & 8) == 0 ? 1 : 2));
    }

    /**
     * Reads the scale range byte.
     */
    private void writeK() {
        // The whole of byte 57 is stored raw, with no unit handling.
        this.shapeSheet.getScaleRange().setValue((this.data[57] & 0xFF));
    }

    /**
     * Reads the PaperKind cell.
     */
    private void writeL() throws Exception {
        // PaperKind and PaperSource follow as two-byte values at 58 and 60.
        readShortValue(this.shapeSheet.getPaperKind(), 58);
    }

    /**
     * Reads the PaperSource cell.
     */
    private void writeM() throws Exception {
        readShortValue(this.shapeSheet.getPaperSource(), 60);
    }
}
