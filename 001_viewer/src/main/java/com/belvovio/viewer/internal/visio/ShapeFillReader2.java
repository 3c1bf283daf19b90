/*
 * Collects the fill definitions found under a fill-style list node. parseContent walks the child
 * elements of the source node and dispatches on each child's name. Solid, gradient and pattern
 * fills first have their attributes loaded by their own reader. noFill, blipFill and grpFill all
 * become plain no-fill entries. Each new fill is added to the shared FillStyleList and stores the
 * value that add returns as its index, while children with other names add nothing.
 */
package com.belvovio.viewer.internal.visio;

class ShapeFillReader2 extends ElementLoader {
    private FillStyleList shape;

    public ShapeFillReader2(FillStyleList shape, ReadContext readContext) {
        super(shape.getNode(), readContext);
        this.shape = shape;
    }

    @Override
    protected void parseContent() throws Exception {
        ValueHolder4 tempObject = new ValueHolder4();
        tempObject.setValue("");
        // The holder receives the name of the next child read, and the source element's name is
        // passed to bound the walk to that element.
        while (this.reader.readNextElement(tempObject, getSource().getName())) {
            if ("solidFill".equals(tempObject.getValue())) {
                readSolidFill();
            } else if ("gradFill".equals(tempObject.getValue())) {
                readGradFill();
            } else if ("noFill".equals(tempObject.getValue())) {
                readNoFill();
            } else if ("pattFill".equals(tempObject.getValue())) {
                readPattFill();
            } else if ("blipFill".equals(tempObject.getValue())) {
                // A picture fill is kept only as a no-fill entry, so it still takes a place in the
                // list.
                readNoFill();
            } else if ("grpFill".equals(tempObject.getValue())) {
                readNoFill();
            }
        }
    }

    @Override
    protected void registerHandlers() throws Exception {
        // Registers named handlers for the same six element names, with blipFill and grpFill
        // sharing the noFill handler as parseContent does.
        getHandlers().put("solidFill", new ElementHandler[]{new ElementHandler(this, "NewSolidFill")});
        getHandlers().put("gradFill", new ElementHandler[]{new ElementHandler(this, "NewGradFill")});
        getHandlers().put("noFill", new ElementHandler[]{new ElementHandler(this, "NewNoFill")});
        getHandlers().put("pattFill", new ElementHandler[]{new ElementHandler(this, "NewPattFill")});
        getHandlers().put("blipFill", new ElementHandler[]{new ElementHandler(this, "NewNoFill")});
        getHandlers().put("grpFill", new ElementHandler[]{new ElementHandler(this, "NewNoFill")});
    }

    public void readSolidFill() throws Exception {
        SolidFillElement fill = new SolidFillElement(getSource());
        new FillPropertiesParser(fill, getAttributes()).load();
        fill.setIndex(this.shape.add(fill));
    }

    public void readGradFill() throws Exception {
        GradientFillElement gradient = new GradientFillElement(getSource());
        new GradientFillReader(gradient, getAttributes()).load();
        gradient.setIndex(this.shape.add(gradient));
    }

    public void readNoFill() {
        NoFillProps fill = new NoFillProps(getSource());
        fill.setIndex(this.shape.add(fill));
    }

    public void readPattFill() throws Exception {
        PatternFillGroup fill = new PatternFillGroup(getSource());
        new FillColorReader(fill, getAttributes()).load();
        fill.setIndex(this.shape.add(fill));
    }
}
