/*
 * Reads one line-style record from a chunk's bytes into a Line2 sheet. loadBody copies values from
 * fixed byte offsets into ten line cells. loadCells pairs each cell with its counterpart in an
 * inherited line for the formula logic. The inherited line comes from the master shape, the
 * context's master shape or the page sheet, in that order. The document version decides how the
 * colour byte is read.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.pdf.objects3.PdfHelper;

class ShapeStyleLoader extends SwitchFill {
    private Line2 shapeSheet;
    private byte[] data10;
    private int version;

    public ShapeStyleLoader(VisioDocumentLoader _dl, Line2 _sheet, ChunkReader _chunk) {
        // The chunk bytes go to the superclass and also to data10, which every load method below
        // indexes directly.
        super(_dl, _chunk.getData(), _sheet.getNode(), 35);
        this.shapeSheet = _sheet;
        this.data10 = _chunk.getData();
        this.version = _dl.getVersion();
    }

    @Override
    protected void loadCells() throws Exception {
        // Each call below passes index i with mask 1 << i; for example, the dash pattern at index
        // 4 tests bit 16 of this word. With no inherited line, every parent formula is null.
        int flags = BytesReader.readInt32(data10, 31);
        Line2 parent = findLineStyle();

        applyCellFormula(shapeSheet.getLineWidth().getUfe(),
                parent == null ? null : parent.getLineWidth().getUfe(),
                0, flags, 1);
        applyCellFormula(shapeSheet.getColor().getUfe(),
                parent == null ? null : parent.getColor().getUfe(),
                1, flags, 2);
        applyCellFormula(shapeSheet.getBeginArrow().getUfe(),
                parent == null ? null : parent.getBeginArrow().getUfe(),
                2, flags, 4);
        applyCellFormula(shapeSheet.getBeginArrowLength().getUfe(),
                parent == null ? null : parent.getBeginArrowLength().getUfe(),
                3, flags, 8);
        applyCellFormula(shapeSheet.getDashPattern().getUfe(),
                parent == null ? null : parent.getDashPattern().getUfe(),
                4, flags, 16);
        applyCellFormula(shapeSheet.getEndArrow().getUfe(),
                parent == null ? null : parent.getEndArrow().getUfe(),
                5, flags, 32);
        applyCellFormula(shapeSheet.getEndArrowWidth().getUfe(),
                parent == null ? null : parent.getEndArrowWidth().getUfe(),
                6, flags, 64);
        applyCellFormula(shapeSheet.getTransparency().getUfe(),
                parent == null ? null : parent.getTransparency().getUfe(),
                7, flags, 128);
        applyCellFormula(shapeSheet.getShadow().getUfe(),
                parent == null ? null : parent.getShadow().getUfe(),
                8, flags, 256);
        applyCellFormula(shapeSheet.getOpacity().getUfe(),
                parent == null ? null : parent.getOpacity().getUfe(),
                9, flags, 512);
    }

    @Override
    protected void loadBody() throws Exception {
        initContext();

        loadFillPattern();

        loadPattern();

        loadStartArrow();
        loadFillForeground();
        loadEndArrow();

        loadFillBackground();

        loadFillType();

        loadShadowPattern();

        loadCornerRound();
    }

    /**
     * The first source found wins. A master shape with a non-default line gives that line
     * directly; otherwise its fill-style chain is searched. The result is null when no source
     * exists.
     */
    private Line2 findLineStyle() {
        Line2 parent = null;
        if (getMasterShape2() != null) {
            if (getMasterShape2().getLine().isDefault()) {
                parent = resolveLine(getMasterShape2().getFillStyle());
            } else {
                parent = getMasterShape2().getLine();
            }
        } else if (getContext().getMasterShape() != null) {
            parent = resolveLine(getContext().getMasterShape().getFillStyle());
        } else if (getContext().getPageSheet() != null) {
            parent = resolveLine(getContext().getPageSheet().getFillStyle());
        }
        return parent;
    }

    /**
     * Follows getFillStyle links until a non-default line turns up. If every line in the chain is
     * default, the last one visited is returned; the result is null only when the start is null.
     */
    private Line2 resolveLine(StyleSheet _parent) {
        StyleSheet parent = _parent;
        Line2 line = null;
        while (parent != null) {
            line = parent.getLine();
            if (line.isDefault()) {
                parent = parent.getFillStyle();
            } else {
                break;
            }
        }
        return line;
    }

    private void initContext() throws Exception {
        setNumericCell(shapeSheet.getLineWidth(), 1);
    }

    private void loadFillPattern() {
        // Version 6 stores the colour as one byte at offset 9, turned into a string; other
        // versions read a colour cell at offset 10.
        if (version == 6) {
            shapeSheet.getColor().setValue(PdfHelper.intToString(data10[9]));
        } else {
            setColorCell(shapeSheet.getColor(), 10);
        }
    }

    private void loadPattern() {
        setByteCell(shapeSheet.getBeginArrow(), 14);
    }

    private void loadStartArrow() throws Exception {
        setNumericCell(shapeSheet.getBeginArrowLength(), 16);
    }

    private void loadFillForeground() {
        // Masking with 0xFF reads the byte as unsigned, so a stored 0xF0 gives 240 rather than
        // -16.
        shapeSheet.getDashPattern().setValue(data10[24] & 0xFF);
    }

    private void loadEndArrow() {
        setByteCell(shapeSheet.getEndArrow(), 25);
    }

    private void loadFillBackground() {
        setByteCell(shapeSheet.getEndArrowWidth(), 26);
    }

    private void loadFillType() {
        setIntCell(shapeSheet.getTransparency(), 27);
    }

    private void loadShadowPattern() {
        shapeSheet.getShadow().setValue(data10[28] & 0xFF);
    }

    private void loadCornerRound() {
        // Offset 13 lies between the colour and pattern fields, not in offset order with the other
        // reads.
        shapeSheet.getOpacity().setValue(DrawingUtils.byteToUnit(data10[13]));
    }
}
