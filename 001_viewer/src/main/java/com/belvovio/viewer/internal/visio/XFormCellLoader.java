/*
 * Fills a shape's XForm cells from one binary chunk: the constructor hands the chunk bytes, the
 * XForm node and a fixed value to the SwitchFill base, and keeps the bytes for its own reads.
 * loadCells ties each of ten cells to its matching cell on the master shape, if there is one,
 * guided by a flag word in the chunk. loadBody reads cell values from fixed offsets, six of them
 * as an integer/number pair and three as single-byte bool, text and raw values.
 */
package com.belvovio.viewer.internal.visio;

class XFormCellLoader extends SwitchFill {
    private XForm xForm;
    private byte[] data;

    public XFormCellLoader(VisioDocumentLoader loader, XForm xForm, ChunkReader exactSide) {
        super(loader, exactSide.getData(), xForm.getNode(), 69);
        this.xForm = xForm;
        this.data = exactSide.getData();
    }

    @Override
    protected void loadCells() throws Exception {
        // The 16-bit flag word sits at offset 67; each call below passes its own bit, 1 shifted
        // left by the cell index, so ResizeMode at index 9 tests 512.
        short fieldFlags = BytesReader.readInt16(this.data, 67);
        // Without a master shape every master reference below is null, so each cell is applied
        // with no master counterpart.
        XForm xform = (this.getMasterShape2() == null) ? null : this.getMasterShape2().getXForm();
        this.applyCellFormulaRef(this.xForm.getPinX().getUfe(), (xform == null) ? null : xform.getPinX().getUfe(), 0, fieldFlags, 1);
        this.applyCellFormulaRef(this.xForm.getPinY().getUfe(), (xform == null) ? null : xform.getPinY().getUfe(), 1, fieldFlags, 2);
        this.applyCellFormulaRef(this.xForm.getWidth().getUfe(), (xform == null) ? null : xform.getWidth().getUfe(), 2, fieldFlags, 4);
        this.applyCellFormulaRef(this.xForm.getHeight().getUfe(), (xform == null) ? null : xform.getHeight().getUfe(), 3, fieldFlags, 8);
        this.applyCellFormulaRef(this.xForm.getAngle().getUfe(), (xform == null) ? null : xform.getAngle().getUfe(), 4, fieldFlags, 16);
        this.applyCellFormulaRef(this.xForm.getFlipX().getUfe(), (xform == null) ? null : xform.getFlipX().getUfe(), 5, fieldFlags, 32);
        this.applyCellFormulaRef(this.xForm.getFlipY().getUfe(), (xform == null) ? null : xform.getFlipY().getUfe(), 6, fieldFlags, 64);
        this.applyCellFormulaRef(this.xForm.getLocPinX().getUfe(), (xform == null) ? null : xform.getLocPinX().getUfe(), 7, fieldFlags, 128);
        this.applyCellFormulaRef(this.xForm.getLocPinY().getUfe(), (xform == null) ? null : xform.getLocPinY().getUfe(), 8, fieldFlags, 256);
        this.applyCellFormulaRef(this.xForm.getResizeMode().getUfe(), (xform == null) ? null : xform.getResizeMode().getUfe(), 9, fieldFlags, 512);
    }

    @Override
    protected void loadBody() throws Exception {
        this.loadPinX();
        this.loadPinY();
        this.loadWidth();
        this.loadHeight();
        this.loadAngle();
        this.loadFlipX();
        this.loadFlipY();
        this.loadLocPinX();
        this.loadLocPinY();
        this.loadObjectType();
    }

    /**
     * PinX through FlipY each take a 9-byte step: an integer cell at 9·k and the number at 9·k+1,
     * so Angle with k=4 uses 36 and 37.
     */
    private void loadPinX() throws Exception {
        this.setIntCell(this.xForm.getPinX().getUfe(), 0);
        this.setNumericCell(this.xForm.getPinX(), 1);
    }

    private void loadPinY() throws Exception {
        this.setIntCell(this.xForm.getPinY().getUfe(), 9);
        this.setNumericCell(this.xForm.getPinY(), 10);
    }

    private void loadWidth() throws Exception {
        this.setIntCell(this.xForm.getWidth().getUfe(), 18);
        this.setNumericCell(this.xForm.getWidth(), 19);
    }

    private void loadHeight() throws Exception {
        this.setIntCell(this.xForm.getHeight().getUfe(), 27);
        this.setNumericCell(this.xForm.getHeight(), 28);
    }

    private void loadAngle() throws Exception {
        this.setIntCell(this.xForm.getAngle().getUfe(), 36);
        this.setNumericCell(this.xForm.getAngle(), 37);
    }

    private void loadFlipX() throws Exception {
        this.setIntCell(this.xForm.getFlipX().getUfe(), 45);
        this.setNumericCell(this.xForm.getFlipX(), 46);
    }

    private void loadFlipY() throws Exception {
        this.setIntCell(this.xForm.getFlipY().getUfe(), 54);
        this.setNumericCell(this.xForm.getFlipY(), 55);
    }

    /**
     * From here the layout changes: LocPinX is a bool at 63 and LocPinY a text cell at 64, not the
     * integer-plus-number pair used above.
     */
    private void loadLocPinX() {
        this.setBoolCell(this.xForm.getLocPinX(), 63);
    }

    private void loadLocPinY() {
        this.setTextCell(this.xForm.getLocPinY(), 64);
    }

    private void loadObjectType() {
        // Masking with 0xFF reads the byte as unsigned, so a raw byte of -1 gives 255 instead of
        // -1.
        this.xForm.getResizeMode().setValue(this.data[65] & 0xFF);
    }
}
