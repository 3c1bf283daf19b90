/*
 * Serializes a page's shapes to XML through one XmlWriter that is passed to every call. write
 * hands the page's shapes to writeContents, which opens the root element and calls writeShapes.
 * writeShape emits one shape's attributes, ShapeSheet cells, sections and text, then calls
 * writeShapes again for its subshapes, so the recursion follows the group tree. Each method opens
 * and closes its own elements, so the order of calls inside writeShape is the order of elements in
 * the part.
 */
package com.belvovio.viewer.internal.visio;

/**
 * Writes a page's contents part (pageN.xml): its shapes, each with its ID, type, names, master
 * and style references, the cells of its ShapeSheet parts and its theme cells (ThemeWriter), its
 * Geometry, Character, Paragraph, Connection, User, Property, Control and SmartTag sections, its
 * text and its subshapes.
 */
class Reader2 {
    /**
     * Indexed by the shape's type number: 0 gives Group and 3 gives Foreign.
     */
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
        // The common attributes belong to the root start tag, so they must be written before any
        // child element.
        writer.writeStartElement(root);
        RenderContext8.writeCommonAttributes(writer);
        writeShapes(shapes, writer);
        writer.writeEndElement();
    }

    private static void writeShapes(ShapeCollection shapes, XmlWriter writer) throws Exception {
        // An empty collection writes nothing, so a shape with no subshapes gets no empty Shapes
        // element.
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
        // A type outside 0 to 3, such as -1 or 4, leaves the Type attribute out instead of
        // indexing past TYPES.
        if (shape.getType() >= 0 && shape.getType() < TYPES.length) {
            writer.writeAttribute("Type", TYPES[shape.getType()]);
        }
        // Null and empty names are both left out.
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
        // Theme cells come after the format cells and before the Geometry sections.
        new ThemeWriter(shape.getThemeStyleCells(), writer).write();
        for (int i = 0; i < shape.getGeoms().getCount(); i++) {
            writeGeometry(shape.getGeoms().getGeom(i), writer);
        }
        writeRows("Character", shape.getChars(), writer);
        writeRows("Paragraph", shape.getParas(), writer);
        writeRows("Connection", shape.getConnections(), writer);
        writeRows("User", shape.getUsers(), writer);
        writeRows("Property", shape.getProps(), writer);
        writeRows("Control", shape.getControls(), writer);
        writeRows("SmartTag", shape.getSmartTagDefs(), writer);
        // An empty text writes no Text element; a non-empty one goes out through writeRaw, so any
        // markup in it reaches the part as it is.
        String text = shape.getText().getTexts().getText();
        if (!text.isEmpty()) {
            writer.writeStartElement("Text");
            writer.writeRaw(text);
            writer.writeEndElement();
        }
        // Subshapes come last, after the parent's own cells and text, through recursion into
        // writeShapes.
        writeShapes(shape.getShapes(), writer);
        writer.writeEndElement();
    }

    /**
     * A section of rows (RowWriter, control rows ShapeRowWriter, smart tag rows
     * SmartTagRowWriter); none for an empty collection.
     */
    static void writeRows(String name, Collection rows, XmlWriter writer) throws Exception {
        // An empty collection writes no Section, so a shape without User rows, for example, leaves
        // that section out entirely.
        if (rows.getCount() == 0) {
            return;
        }
        writer.writeStartElement("Section");
        writer.writeAttribute("N", name);
        for (Object row : rows.getList()) {
            // Control and SmartTagDef rows are checked first because they need their own writers;
            // any other row object goes to the generic RowWriter.
            if (row instanceof Control) {
                new ShapeRowWriter((Control) row, writer).writeRow();
            } else if (row instanceof SmartTagDef) {
                new SmartTagRowWriter((SmartTagDef) row, writer).writeRow();
            } else {
                new RowWriter(row, writer).write();
            }
        }
        writer.writeEndElement();
    }

    /**
     * A Geometry section: its IX, its NoFill to NoQuickDrag cells (Adj1 to Adj5), then its rows by
     * type (T) with their X, Y and A to E cells; spline rows through their own writers.
     */
    private static void writeGeometry(Geometry2 geometry, XmlWriter writer) throws Exception {
        writer.writeStartElement("Section");
        writer.writeAttribute("N", "Geometry");
        writer.writeAttribute("IX", geometry.getIX());
        writer.writeCell("NoFill", geometry.getAdj1());
        writer.writeCell("NoLine", geometry.getAdj2());
        writer.writeCell("NoShow", geometry.getAdj3());
        writer.writeCell("NoSnap", geometry.getAdj4());
        writer.writeCell("NoQuickDrag", geometry.getAdj5());
        for (int i = 0; i < geometry.getCoordinates().getCount(); i++) {
            Coordinate row = geometry.getCoordinates().get(i);
            if (row instanceof SplineStart) {
                new SplineStartRowWriter((SplineStart) row, writer).writeRow();
            } else if (row instanceof SplineKnot) {
                new SplineKnotWriter((SplineKnot) row, writer).write();
            } else {
                writer.writeStartElement("Row");
                writer.writeAttribute("T", row.getTypeName());
                writer.writeAttribute("IX", row.getIX());
                // Del is written only when it is non-zero, so a row that is not deleted has no Del
                // attribute.
                if (row.getDel() != 0) {
                    writer.writeAttribute("Del", row.getDel());
                }
                new CellWriter(row, writer, "X", "Y", "A", "B", "C", "D", "E").write();
                writer.writeEndElement();
            }
        }
        writer.writeEndElement();
    }
}
