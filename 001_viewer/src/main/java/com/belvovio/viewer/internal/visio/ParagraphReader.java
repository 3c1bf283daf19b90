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
}
