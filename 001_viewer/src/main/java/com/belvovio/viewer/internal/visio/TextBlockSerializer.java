/*
 * Moves the text-block section of a shape between the element reader and writer and a TextBlock
 * object, on top of what StyleValueSerializer provides. On reading, afterRead walks the child
 * elements under "TextBlock" and sends each recognized name to its read method. On writing,
 * afterWrite emits all nine named values in a fixed order. Each read method has a write
 * counterpart that uses the same TextBlock property, so a value is written back under the name it
 * was read from. The Del attribute is handled separately through readAttributes and
 * writeAttributes.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.collections2.StringIndex;

class TextBlockSerializer extends StyleValueSerializer {
    private TextBlock textBlock;

    public TextBlockSerializer(TextBlock textBlock, WriteContext context) throws Exception {
        super(textBlock.getNode(), context);
        this.textBlock = textBlock;
    }

    /**
     * Positions in this list are the case numbers in afterRead, so inserting or reordering a name
     * changes which read method each child reaches.
     */
    private static final StringIndex keywords = new StringIndex(
        "LeftMargin",
        "RightMargin",
        "TopMargin",
        "BottomMargin",
        "VerticalAlign",
        "TextBkgnd",
        "DefaultTabStop",
        "TextDirection",
        "TextBkgndTrans"
    );

    @Override
    protected void afterRead() throws Exception {
        ValueHolder4 holder = new ValueHolder4();
        // Each pass puts the next child's name into holder, and the loop ends when readNextChild
        // returns false.
        while (getElement().readNextChild(holder, "TextBlock")) {
            // An index outside 0 to 8 matches no case, so that child is skipped without error; for
            // example "VerticalAlign" has index 4 and reaches readVerticalAlign.
            switch (keywords.indexOf(holder.getValue())) {
                case 0: readLeftMargin(); break;
                case 1: readRightMargin(); break;
                case 2: readTopMargin(); break;
                case 3: readBottomMargin(); break;
                case 4: readVerticalAlign(); break;
                case 5: readTextBkgnd(); break;
                case 6: readDefaultTabStop(); break;
                case 7: readTextDirection(); break;
                case 8: readTextBkgndTrans(); break;
            }
        }
    }

    @Override
    protected void afterWrite() throws Exception {
        // All nine values are written on every call, in keyword order, each under the element name
        // afterRead dispatches on.
        writeLeftMargin("LeftMargin");
        writeRightMargin("RightMargin");
        writeTopMargin("TopMargin");
        writeBottomMargin("BottomMargin");
        writeVerticalAlign("VerticalAlign");
        writeTextBkgnd("TextBkgnd");
        writeDefaultTabStop("DefaultTabStop");
        writeTextDirection("TextDirection");
        writeTextBkgndTrans("TextBkgndTrans");
    }

    @Override
    protected void readAttributes() {
        // The current Del value goes in as the second argument, so the setter gets it back when
        // readAttribute falls back to it.
        textBlock.setDel(getElement().readAttribute("Del", textBlock.getDel()));
    }

    @Override
    protected void writeAttributes() throws Exception {
        getWriter().writeAttribute("Del", textBlock.getDel());
    }

    public void readLeftMargin() throws Exception {
        writeShapeSheet(textBlock.getMarginLeft());
    }

    public void readRightMargin() throws Exception {
        // Fills getMarginTop, the same property writeRightMargin emits under "RightMargin".
        writeShapeSheet(textBlock.getMarginTop());
    }

    public void readTopMargin() throws Exception {
        writeShapeSheet(textBlock.getMarginRight());
    }

    public void readBottomMargin() throws Exception {
        writeShapeSheet(textBlock.getMarginBottom());
    }

    public void readVerticalAlign() throws Exception {
        // The formula goes into the value's Ufe before the plain value is stored, and
        // writeVerticalAlign emits the same pair.
        readFormula(textBlock.getVerticalAlign().getUfe());
        textBlock.getVerticalAlign().setValue(getElement().readValue());
    }

    public void readTextBkgnd() throws Exception {
        readColorValue(textBlock.getFillColor());
    }

    public void readDefaultTabStop() throws Exception {
        writeShapeSheet(textBlock.getWidth());
    }

    public void readTextDirection() throws Exception {
        // Uses the same formula-then-value steps as readVerticalAlign, but stores into the fill
        // index, which writeTextDirection reads back.
        readFormula(textBlock.getFillIndex().getUfe());
        textBlock.getFillIndex().setValue(getElement().readValue());
    }

    public void readTextBkgndTrans() throws Exception {
        writeShapeSheet(textBlock.getHeight());
    }

    /**
     * Write methods take the element name as a parameter and pass the same TextBlock property that
     * their read counterpart fills.
     */
    public void writeLeftMargin(String key) throws Exception {
        writeMeasure(key, textBlock.getMarginLeft());
    }

    public void writeRightMargin(String key) throws Exception {
        writeMeasure(key, textBlock.getMarginTop());
    }

    public void writeTopMargin(String key) throws Exception {
        writeMeasure(key, textBlock.getMarginRight());
    }

    public void writeBottomMargin(String key) throws Exception {
        writeMeasure(key, textBlock.getMarginBottom());
    }

    public void writeVerticalAlign(String key) throws Exception {
        writeFormulaValue(key, textBlock.getVerticalAlign().getUfe(), textBlock.getVerticalAlign().getValue());
    }

    public void writeTextBkgnd(String key) throws Exception {
        writeColorValue(key, textBlock.getFillColor());
    }

    public void writeDefaultTabStop(String key) throws Exception {
        writeMeasure(key, textBlock.getWidth());
    }

    public void writeTextDirection(String key) throws Exception {
        writeFormulaValue(key, textBlock.getFillIndex().getUfe(), textBlock.getFillIndex().getValue());
    }

    public void writeTextBkgndTrans(String key) throws Exception {
        writeMeasure(key, textBlock.getHeight());
    }
}
