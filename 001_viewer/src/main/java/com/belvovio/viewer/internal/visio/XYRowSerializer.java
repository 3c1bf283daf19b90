/*
 * Loads one MoveTo row from its element. beforeParse reads the IX and Del attributes and keeps the
 * row's current values when they are absent. parseContent then walks the Row's child elements and
 * passes X and Y to applyMeasure on the matching measure.
 */
package com.belvovio.viewer.internal.visio;

class XYRowSerializer extends ElementLoader {

    private MoveTo shape;

    public XYRowSerializer(MoveTo shape, ReadContext context) {
        super(shape.getNode(), context);
        this.shape = shape;
    }

    @Override
    protected void parseContent() throws Exception {
        ValueHolder4 valueHolder = new ValueHolder4();
        valueHolder.setValue("");
        // Names other than X and Y are skipped and change nothing.
        while (attributes.moveToNextElement(valueHolder, "Row")) {
            if ("X".equals(valueHolder.getValue())) {
                readX();
            } else if ("Y".equals(valueHolder.getValue())) {
                readY();
            }
        }
    }


    @Override
    protected void registerHandlers() throws Exception {
        getHandlers().register("X", new ElementHandler[]{new ElementHandler(this, "LoadX")});
        getHandlers().register("Y", new ElementHandler[]{new ElementHandler(this, "LoadY")});
    }

    @Override
    protected void beforeParse() {
        shape.setIX(this.getAttributes().readInt("IX", shape.getIX()));
        shape.setDel(this.getAttributes().readFlag("Del", shape.getDel()));
    }

    public void readX() {
        applyMeasure(shape.getX());
    }

    public void readY() {
        applyMeasure(shape.getY());
    }
}
