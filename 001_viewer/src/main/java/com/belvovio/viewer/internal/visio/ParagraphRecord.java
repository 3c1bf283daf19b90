package com.belvovio.viewer.internal.visio;

/**
 * Reads and writes one Para row: its IX, the first-line and left indents, the line spacing, the
 * space after, the horizontal alignment and the flags (the model holds the left indent, the line
 * spacing and the space after as LeftMargin, RightMargin and BottomMargin: the No Style row of a
 * new drawing sets -1.2, a line spacing of 120%, in RightMargin).
 */
class ParagraphRecord extends CellTableMapper<Paragraph> {
    ParagraphRecord(Paragraph row, WriteContext context) throws Exception {
        super(row, context);
        index(Paragraph::getIX, Paragraph::setIX);
        cell("IndFirst", Paragraph::getIndFirst);
        cell("IndLeft", Paragraph::getLeftMargin);
        cell("SpLine", Paragraph::getRightMargin);
        cell("SpAfter", Paragraph::getBottomMargin);
        cell("HorzAlign", Paragraph::getHorzAlign);
        cell("Flags", Paragraph::getFlags);
    }
}
