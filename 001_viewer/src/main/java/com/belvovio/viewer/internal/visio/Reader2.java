package com.belvovio.viewer.internal.visio;

/**
 * Writes a page's contents part (pageN.xml): its shapes, each with its ID, type, names, master
 * and style references, the cells of its ShapeSheet parts, its text and its subshapes.
 */
class Reader2 {
    private static final String[] TYPES = {"Group", "Shape", "Guide", "Foreign"};

    private final Page2 page;
    private final XmlWriter writer;

    Reader2(VisioDocument document, Page2 page, XmlWriter writer) {
        this.page = page;
        this.writer = writer;
    }

    void write() throws Exception {
        writeContents("PageContents", page.getShapes(), writer);
    }

    /**
     * A contents part (page or master): the root element and its Shapes.
     */
    static void writeContents(String root, ShapeCollection shapes, XmlWriter writer) throws Exception {
        writer.writeStartElement(root);
        RenderContext8.writeCommonAttributes(writer);
        writeShapes(shapes, writer);
        writer.writeEndElement();
    }

    private static void writeShapes(ShapeCollection shapes, XmlWriter writer) throws Exception {
        if (shapes.getCount() == 0) {
            return;
        }
        writer.writeStartElement("Shapes");
        for (int i = 0; i < shapes.getCount(); i++) {
            writeShape(shapes.get(i), writer);
        }
        writer.writeEndElement();
    }

    private static void writeShape(Shape shape, XmlWriter writer) throws Exception {
        writer.writeStartElement("Shape");
        writer.writeAttribute("ID", shape.getID());
        if (shape.getType() >= 0 && shape.getType() < TYPES.length) {
            writer.writeAttribute("Type", TYPES[shape.getType()]);
        }
        if (!DrawingUtils.isNullOrEmpty(shape.getName())) {
            writer.writeAttribute("Name", shape.getName());
        }
        if (!DrawingUtils.isNullOrEmpty(shape.getNameU())) {
            writer.writeAttribute("NameU", shape.getNameU());
        }
        if (shape.getMaster() != null) {
            writer.writeAttribute("Master", shape.getMaster().getID());
        }
        CellWriter.writeStyleRefs(writer, shape.getLineStyle(), shape.getFillStyle(), shape.getTextStyle());
        new CellWriter(shape.getXForm(), writer, CellWriter.XFORM).write();
        new CellWriter(shape.getXForm1D(), writer, CellWriter.XFORM_1D).write();
        CellWriter.writeFormat(writer, shape.getLine(), shape.getFill(), shape.getTextBlock(), shape.getProtection(),
                shape.getMisc());
        String text = shape.getText().getTexts().getText();
        if (!text.isEmpty()) {
            writer.writeStartElement("Text");
            writer.writeRaw(text);
            writer.writeEndElement();
        }
        writeShapes(shape.getShapes(), writer);
        writer.writeEndElement();
    }
}
