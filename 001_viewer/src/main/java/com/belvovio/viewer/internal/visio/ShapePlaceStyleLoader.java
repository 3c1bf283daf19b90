/*
 * Loads and writes a layout's ShapePlaceStyle cell. Loading stores the cell's formula and element
 * value in the shape. finish writes the cell inside an element named by the write context, but
 * only when the context is not skipped and the cell is defined.
 */
package com.belvovio.viewer.internal.visio;

class ShapePlaceStyleLoader extends ShapeLayoutReader {
    private Layout2 shape;

    public ShapePlaceStyleLoader(Layout2 shape, WriteContext context) throws Exception {
        super(shape, context);
        this.shape = shape;
    }

    @Override
    public void execute() throws Exception {
        super.execute();
    }

    @Override
    public void finish() throws Exception {
        // A skipped context writes nothing, not even the base output. An undefined cell still lets
        // the base finish run.
        if (!getContext().isSkipped()) {
            super.finish();
            if (!shape.getShapePlaceStyle().isUndefined()) {
                getWriter().startElement(getContext().getElementName(), 1);
                String elementName = "ShapePlaceStyle";
                writeShapePlaceStyle(elementName);
                getWriter().endElement();
            }
        }
    }

    @Override
    public void loadShapePlaceStyle() throws Exception {
        readFormula(shape.getShapePlaceStyle().getUfe());
        shape.getShapePlaceStyle().setValue(getElement().readValue());
    }

    public void writeShapePlaceStyle(String name) throws Exception {
        writeFormulaValueIndexed(name, shape.getShapePlaceStyle().getUfe(), shape.getShapePlaceStyle().getValue(), 1);
    }

}
