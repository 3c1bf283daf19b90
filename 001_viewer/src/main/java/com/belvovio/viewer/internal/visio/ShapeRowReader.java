/*
 * Loads one Row element into a PathPolylineTo. beforeParse first copies the IX and Del attributes
 * onto the row. parseContent then walks the row's cells and sends X and Y to measure values and A
 * to a string value, all on the same object. registerHandlers maps the same three cell names to
 * handlers.
 */
package com.belvovio.viewer.internal.visio;

/// <summary>
/// Class loader of cell element from shape section.
/// </summary>
class ShapeRowReader  extends ElementLoader {

    private PathPolylineTo source5;

    public ShapeRowReader(PathPolylineTo source, ReadContext context) {
        super(source.getNode(), context);
        this.source5 = source;
    }

    /// <summary>
    /// Event selector for cell element.
    /// </summary>
    @Override
    protected void parseContent() throws Exception {
        // Receives each cell's name from readNextCell; the loop ends when that call returns false,
        // and cells other than X, Y and A are skipped.
        ValueHolder4 name = new ValueHolder4();
        for (name.setValue(""); reader.readNextCell(name, "Row"); ) {
            if ("X".equals(name.getValue()))
                readX();
            else if ("Y".equals(name.getValue()))
                readY();
            else if ("A".equals(name.getValue()))
                readAdjust();
        }
    }

    /// <summary>
    /// Registration of start element handlers.
    /// </summary>
    @Override
    protected void registerHandlers() throws Exception {
        getHandlers().register("X", new ElementHandler[]{new ElementHandler(this, "LoadX")});
        getHandlers().register("Y", new ElementHandler[]{new ElementHandler(this, "LoadY")});
        getHandlers().register("A", new ElementHandler[]{new ElementHandler(this, "LoadA")});
    }

    @Override
    protected void beforeParse() {
        // Each attribute falls back to the value already on the row, so a missing IX or Del leaves
        // it unchanged.
        this.source5.setIX(getAttributes().readIntAttribute("IX", this.source5.getIX()));
        this.source5.setDel(getAttributes().readBoolAttribute("Del", this.source5.getDel()));
    }

    public void readX() {
        applyMeasure(this.source5.getX());
    }

    public void readY() {

        applyMeasure(this.source5.getY());
    }

    public void readAdjust() {
        applyString(this.source5.getA());
    }
}
