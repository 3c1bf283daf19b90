/*
 * Decodes one binary chunk into a Layer2 shape. The constructor keeps the chunk bytes and sets the
 * shape's IX from the chunk header. loadCells ties the shape's formula holders to formula slots 5
 * to 11, and loadBody then reads the cell values in a fixed sequence. Most values come from slots
 * through readCell, while the fill type, the color transform and, in one case, the color are taken
 * straight from single bytes of the chunk.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.HexFormatter;

class ShapeStyleReader extends SwitchFill {
    private Layer2 shape;
    private byte[] data;

    public ShapeStyleReader(VisioDocumentLoader loader, Layer2 shape, ChunkReader chunk,
                            PropertyNameTable names) {
        super(loader, chunk.getData(), shape.getNode(), 33, names);
        this.shape = shape;
        this.shape.setIX(chunk.getHeader().getIndex());
        data = chunk.getData();
    }

    @Override
    protected void loadCells() throws Exception {
        setCellFormulaRef(shape.getLineWeight().getUfe(), 5);
        setCellFormulaRef(shape.getLineDash().getUfe(), 6);
        setCellFormulaRef(shape.getLineCap().getUfe(), 7);
        setCellFormulaRef(shape.getLineJoin().getUfe(), 8);
        setCellFormulaRef(shape.getLineEnd().getUfe(), 9);
        setValueFormulaRef(shape.getArrow().getUfev(), 10);
        setCellFormulaRef(shape.getColorTrans().getUfe(), 11);
    }

    @Override
    protected void loadBody() {
        initEvaluator();
        initContext();
        readFillType();
        readLineColor();
        readLineWeight();
        readLineDash();
        readLineCap();
        readLineJoin();
        readLineEnd();
        readArrow();
        readColorTransform();
    }

    private void initEvaluator() {
        buildFormulaText(shape.getName(), 0, 0);
    }

    /**
     * Only byte 8 is tested; in the other case the color is read from slot 9, not from byte 8.
     */
    private void initContext() {
        // A byte value of 255 is stored directly instead of being read as a cell.
        if ((data[8] & 255) == 255)
            shape.getColor().setValue(HexFormatter.fromByte(data[8]));
        else
            readCell(shape.getColor(), 9);
    }

    private void readFillType() {
        // Zero in byte 13 gives fill type 1; any other byte gives 2.
        shape.getFillType().setValue(data[13] == 0 ? 1 : 2);
    }

    private void readLineColor() {
        readCell(shape.getLineColor(), 14);
    }

    private void readLineWeight() {
        readCell(shape.getLineWeight(), 15);
    }

    private void readLineDash() {
        readCell(shape.getLineDash(), 16);
    }

    private void readLineCap() {
        readCell(shape.getLineCap(), 17);
    }

    private void readLineJoin() {
        readCell(shape.getLineJoin(), 18);
    }

    private void readLineEnd() {
        readCell(shape.getLineEnd(), 19);
    }

    private void readArrow() {
        // Reads slot 20 for the value and formula slot 10, the same slot that loadCells bound to
        // the arrow's formula holder.
        readCellAndFormula(shape.getArrow(), 20, 10);
    }

    private void readColorTransform() {
        shape.getColorTrans().setValue(DrawingUtils.byteToUnit(data[12]));
    }
}
