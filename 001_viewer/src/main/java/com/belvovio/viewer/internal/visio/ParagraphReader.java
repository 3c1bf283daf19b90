package com.belvovio.viewer.internal.visio;

/**
 * Reads the Paragraph section of a shape.
 */
class ParagraphReader extends RowSectionReader {
    private final ParagraphCollection paras;

    ParagraphReader(NamedNode node, ParagraphCollection paras, VisioDocument document, ReadContext context) {
        super(node, context);
        this.paras = paras;
    }

    @Override
    CellSection newRow() {
        Paragraph row = new Paragraph(getSource());
        row.setIX(attributes.getInt("IX", paras.getCount()));
        paras.add(row);
        return row;
    }

    /**
     * A Para cell by the name the format gives it (IndLeft, SpLine, SpAfter...), as
     * ParagraphRecord reads it.
     */
    @Override
    void readRowCell(CellSection row, String name) throws Exception {
        Object cell = new ParagraphRecord((Paragraph) row, null).getCells().get(name);
        if (cell != null) {
            applyCell(cell);
        }
    }
}
