package com.belvovio.viewer.internal.visio;

/**
 * Base of the readers that fill the cells of one section from a binary chunk. The chunk holds the
 * cells' values in a fixed part of recordLength bytes; the cells' own formulas follow it, each as
 * an int32 block length (the length itself included), the cell's slot (one byte) and the formula
 * tokens; a length below 5 ends the list. load reads the values (loadBody), then the formulas
 * (loadCells), so that a reader may make the rows whose formulas it then reads.
 */
abstract class SwitchFill {
    private final VisioDocumentLoader loader;
    private final byte[] data;
    private final NamedNode node;
    private final int recordLength;

    SwitchFill(VisioDocumentLoader loader, byte[] data, NamedNode node, int recordLength) {
        this.loader = loader;
        this.data = data;
        this.node = node;
        this.recordLength = recordLength;
    }

    /**
     * A reader of a row of the shape whose records are given; the cells are read from data alone,
     * so the records are not kept.
     */
    SwitchFill(VisioDocumentLoader loader, byte[] data, NamedNode node, int recordLength, PropertyNameTable records) {
        this(loader, data, node, recordLength);
    }

    protected abstract void loadCells() throws Exception;

    protected abstract void loadBody() throws Exception;

    void load() throws Exception {
        loadBody();
        loadCells();
    }

    /**
     * One stage of load: 0 reads the values, any other the formulas. Readers of rows run the
     * values of all rows first, so that the formulas find the rows they refer to.
     */
    void load(int stage) throws Exception {
        if (stage == 0) {
            loadBody();
        } else {
            loadCells();
        }
    }

    void loadSection(int stage) throws Exception {
        load(stage);
    }

    NamedNode getNode() {
        return node;
    }

    /**
     * What the readers of this drawing share.
     */
    protected CurrencyFormatter getContext() {
        return loader.getContext();
    }

    /**
     * The master of the shape being read, or null.
     */
    protected Shape getMasterShape2() {
        return loader.getContext().getMasterShape();
    }

    /**
     * A cell whose flag bit is clear takes its own formula from the chunk. A cell left without
     * one (its bit set, or no formula stored) reads "Inh" when the master or style sheet has the
     * cell to inherit from, and is left as it is otherwise.
     */
    protected void applyCellFormulaRef(Measure cell, Measure masterCell, int slot, int flags, int bit) throws Exception {
        if ((flags & bit) == 0 && loadFormula(cell, slot)) {
            return;
        }
        if (masterCell != null) {
            cell.setFormula("Inh");
        }
    }

    /**
     * The cell's own formula from the chunk; false, leaving the cell as it is, when it has none.
     */
    protected boolean loadFormula(Measure cell, int slot) throws Exception {
        int pos = recordLength;
        while (pos + 5 <= data.length) {
            int length = BytesReader.readInt32(data, pos);
            // a block shorter than its own head ends the list (padding)
            if (length < 5) {
                return false;
            }
            if ((data[pos + 4] & 255) == slot) {
                cell.setFormula(loader.getItemFactory().format(data, pos + 5, pos + length, new ContactItemList(null)));
                return true;
            }
            pos += length;
        }
        return false;
    }

    /**
     * A text cell: the chunk keeps its text as the cell's formula in slot (a string literal); the
     * value is that text without its quotes. The fixed part at pos holds no text. A cell with no
     * formula stored keeps its value. A formula that does not decode fails unchecked, as the
     * readers read their text cells outside their formula steps.
     */
    protected void buildFormulaText(StrValue cell, int pos, int slot) {
        Measure text = new Measure(Integer.MIN_VALUE, "", "");
        boolean found;
        try {
            found = loadFormula(text, slot);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (found) {
            String value = text.getFormula();
            if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            cell.setValue(value);
        }
    }

    protected void readFormula(Measure cell, Measure masterCell, int slot, int flags, int bit) throws Exception {
        applyCellFormulaRef(cell, masterCell, slot, flags, bit);
    }

    protected void applyCellFormula(Measure cell, Measure masterCell, int slot, int flags, int bit) throws Exception {
        applyCellFormulaRef(cell, masterCell, slot, flags, bit);
    }

    protected void readInherited(Measure cell, Measure masterCell, int slot, int flags, int bit) throws Exception {
        applyCellFormulaRef(cell, masterCell, slot, flags, bit);
    }

    protected void loadInheritedFormula(Measure cell, Measure masterCell, int slot, int flags, int bit) throws Exception {
        applyCellFormulaRef(cell, masterCell, slot, flags, bit);
    }

    protected void loadValueFormula(Measure cell, Measure masterCell, int slot, int flags, int bit) throws Exception {
        applyCellFormulaRef(cell, masterCell, slot, flags, bit);
    }

    /** A cell's own formula only, as loadFormula. */
    protected void readFormula(Measure cell, int slot) throws Exception {
        loadFormula(cell, slot);
    }

    protected void loadFormulaV(Measure cell, int slot) throws Exception {
        loadFormula(cell, slot);
    }

    protected void loadPromptFormula(Measure cell, int slot) throws Exception {
        loadFormula(cell, slot);
    }

    protected void setCellValue(Measure cell, int slot) throws Exception {
        loadFormula(cell, slot);
    }

    protected void setCellFormulaRef(Measure cell, int slot) throws Exception {
        loadFormula(cell, slot);
    }

    protected void setValueFormulaRef(Measure cell, int slot) throws Exception {
        loadFormula(cell, slot);
    }

    /** A text cell, as buildFormulaText. */
    protected void loadStringCell(StrValue cell, int pos, int slot) {
        buildFormulaText(cell, pos, slot);
    }

    protected void setFormulaValue(StrValue cell, int pos, int slot) {
        buildFormulaText(cell, pos, slot);
    }

    protected void setFormulaRef(StrValue cell, int pos, int slot) {
        buildFormulaText(cell, pos, slot);
    }

    protected void writeCell(StrValue cell, int pos, int slot) {
        buildFormulaText(cell, pos, slot);
    }

    protected void readCellAndFormula(StrValue cell, int pos, int slot) {
        buildFormulaText(cell, pos, slot);
    }

    /** The unit of a number cell: one byte. */
    protected void setIntCell(Measure cell, int pos) {
        cell.setUnit(data[pos] & 255);
    }

    protected void setCellUnit(Measure cell, int pos) {
        setIntCell(cell, pos);
    }

    /** A number cell with its unit: the unit byte, then the value. */
    protected void setCellUnit(MeasureValue cell, int pos) {
        setIntCell(cell.getUfe(), pos);
        setNumericCell(cell, pos + 1);
    }

    protected void readUnit(Measure cell, int pos) {
        setIntCell(cell, pos);
    }

    protected void readAt(Measure cell, int pos) {
        setIntCell(cell, pos);
    }

    protected void loadUnit(Measure cell, int pos) {
        setIntCell(cell, pos);
    }

    protected void loadCell(MeasureValue cell, int pos) {
        setNumericCell(cell, pos);
    }

    protected void loadCell(TypedIntValue cell, int pos) {
        setIntCell(cell, pos);
    }

    protected void readCell(TypedIntValue cell, int pos) {
        setIntCell(cell, pos);
    }

    protected void setCellRef(TypedIntValue cell, int pos) {
        setIntCell(cell, pos);
    }

    protected void readCell(ColorValue cell, int pos) {
        setColorCell(cell, pos);
    }

    protected void readAt(MeasureValue cell, int pos) {
        setNumericCell(cell, pos);
    }

    /** A cell held in one byte: 0 to 255. */
    protected void readAt(ThemableIntValue cell, int pos) {
        cell.setValue(data[pos] & 255);
    }

    protected void readValue(MeasureValue cell, int pos) {
        setNumericCell(cell, pos);
    }

    /** A cell held in a signed 16-bit word. */
    protected void readShortValue(TypedIntValue cell, int pos) {
        cell.setValue(BytesReader.readInt16(data, pos));
    }

    /** A number cell: a little-endian double. */
    protected void setNumericCell(MeasureValue cell, int pos) {
        cell.setValue(BytesReader.readDouble(data, pos));
    }

    protected void setCellRef(MeasureValue cell, int pos) {
        setNumericCell(cell, pos);
    }

    protected void setNumericCell(ThemableIntValue cell, int pos) {
        cell.setValue((int) BytesReader.readDouble(data, pos));
    }

    /** A cell held in one byte: 0 to 255. */
    protected void setIntCell(TypedIntValue cell, int pos) {
        cell.setValue(data[pos] & 255);
    }

    /** A cell held in one signed byte. */
    protected void setByteCell(TypedIntValue cell, int pos) {
        cell.setValue(data[pos]);
    }

    protected void readValue(ConditionalOperand cell, int pos) {
        cell.setValue(data[pos] & 255);
    }

    /** A colour cell: three bytes red, green, blue, written "#RRGGBB". */
    protected void setColorCell(ColorValue cell, int pos) {
        cell.setValue(String.format("#%02X%02X%02X", data[pos] & 255, data[pos + 1] & 255, data[pos + 2] & 255));
    }

    /** A cell held in one byte: 0 or 1. */
    protected void setBoolCell(MeasureValue cell, int pos) {
        cell.setValue(data[pos] != 0 ? 1 : 0);
    }

    /** A cell held in one byte: 0 to 255. */
    protected void setTextCell(MeasureValue cell, int pos) {
        cell.setValue(data[pos] & 255);
    }

    /**
     * Cells laid out one after another from pos: a number cell (MeasureValue, ValueRecord) as its
     * unit byte and value, any other as one byte. The position after them.
     */
    protected int readCells(int pos, Object... cells) {
        for (Object cell : cells) {
            if (cell instanceof MeasureValue) {
                setCellUnit((MeasureValue) cell, pos);
                pos += 9;
            } else if (cell instanceof ValueRecord) {
                setIntCell(((ValueRecord) cell).getUfev(), pos);
                ((ValueRecord) cell).setVal(DrawingUtils.formatDouble(BytesReader.readDouble(data, pos + 1)));
                pos += 9;
            } else {
                setIntCell((TypedIntValue) cell, pos);
                pos++;
            }
        }
        return pos;
    }

    /**
     * The cells' own formulas, the first cell's in slot 0, the next one's in slot 1 and so on.
     */
    protected void loadFormulas(Object... cells) throws Exception {
        for (int slot = 0; slot < cells.length; slot++) {
            Object cell = cells[slot];
            loadFormula(cell instanceof MeasureValue ? ((MeasureValue) cell).getUfe()
                    : cell instanceof ValueRecord ? ((ValueRecord) cell).getUfev() : ((TypedIntValue) cell).getUfe(), slot);
        }
    }
}
