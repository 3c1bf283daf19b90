package com.belvovio.viewer.internal.visio;

/**
 * Writes one row of a ShapeSheet section as a Row element: its IX, or its name for a named row
 * (User, Property), then all its cells (CellWriter).
 */
class RowWriter {
    private final Object row;
    private final XmlWriter writer;

    RowWriter(Object row, XmlWriter writer) {
        this.row = row;
        this.writer = writer;
    }

    void writeRow() throws Exception {
        write();
    }

    void write() throws Exception {
        writer.writeStartElement("Row");
        int ix = row instanceof SectionRow ? ((SectionRow) row).getIX()
                : row instanceof Char ? ((Char) row).getIX()
                : row instanceof Paragraph ? ((Paragraph) row).getIX() : Integer.MIN_VALUE;
        if (ix != Integer.MIN_VALUE) {
            writer.writeAttribute("IX", ix);
        } else if (row instanceof UserRecord) {
            writer.writeAttribute("N", ((UserRecord) row).getNameU());
        } else if (row instanceof ShapeProperty) {
            writer.writeAttribute("N", ((ShapeProperty) row).getNameU());
        }
        // Para, Reviewer and Prop cells go by the names the format gives them (their XML tables),
        // which differ from the model's getters; other rows' cells are named after their getters.
        java.util.Map<String, Object> cells = row instanceof Paragraph
                ? new ParagraphRecord((Paragraph) row, null).getCells()
                : row instanceof Reviewer ? new ReviewerReader((Reviewer) row, null).getCells()
                : row instanceof ShapeProperty ? PropertyReader.getCells((ShapeProperty) row) : null;
        if (cells == null) {
            new CellWriter(row, writer).write();
        } else {
            for (java.util.Map.Entry<String, Object> cell : cells.entrySet()) {
                CellWriter.writeCell(writer, cell.getKey(), cell.getValue());
            }
        }
        writer.writeEndElement();
    }
}
