package com.belvovio.viewer.internal.visio;

/**
 * Reads and writes one text cell with its own element, such as the Value cell of a User row: the
 * formula attributes (with the V label), then the text.
 */
class CellRecordHandler extends StyleValueSerializer {
    private final ValueRecord cell;

    CellRecordHandler(ValueRecord cell, WriteContext context) throws Exception {
        super(cell.getNode(), context);
        this.cell = cell;
    }

    /**
     * Reads the cell element the reader sits on.
     */
    public void readElements() throws Exception {
        readStartNode(cell.getUfev());
        cell.setVal(getElement().readString());
    }

    /**
     * Writes the cell element, unless the cell holds only default values.
     */
    public void writeElements() throws Exception {
        if (getNode().isSkipped()) {
            return;
        }
        getWriter().writeStartElement(getNode().getElementName(), 0);
        writeStartNode(cell.getUfev());
        getWriter().writeText(cell.getVal());
        getWriter().writeEndElement();
    }
}
