package com.belvovio.viewer.internal.visio;

/**
 * Reads a Shapes element: each Shape child becomes a new shape of the collection, read by
 * ShapeReader with its position and the shape holding the collection (null on a page).
 */
class ChildShapesReader extends ElementLoader {
    private final Shape parentShape;
    private final VisioDocument document;
    private final ShapeCollection shapes;

    ChildShapesReader(Shape parentShape, VisioDocument document, ShapeCollection shapes, ReadContext context) {
        super(shapes.getNode(), context);
        this.parentShape = parentShape;
        this.document = document;
        this.shapes = shapes;
    }

    @Override
    protected void parseContent() throws Exception {
        ValueHolder4 holder = new ValueHolder4();
        while (attributes.readNextChild(holder, "Shapes")) {
            if ("Shape".equals(holder.getValue())) {
                Shape shape = new Shape(shapes.getNode());
                shape.setDiagram(document);
                new ShapeReader(parentShape, shapes.getCount(), document, shape, attributes).run();
                shapes.add(shape);
            }
        }
    }
}
