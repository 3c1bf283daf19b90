/*
 * writeRow opens the Row element, sets its attributes, calls the six cell writers in order and
 * closes the element. Each cell writer emits just its own element, so when called outside writeRow
 * it lands in whichever element is open.
 */
package com.belvovio.viewer.internal.visio;

/**
 * Writes one SplineStart row: T, IX and Del attributes, then the X, Y, A, B, C and D elements.
 */
class SplineStartRowWriter {

    private SplineStart row;
    private XmlWriter writer;

    SplineStartRowWriter(SplineStart row, XmlWriter writer) {
        this.row = row;
        this.writer = writer;
    }

    void writeRow() throws Exception {
        writer.writeStartElement("Row");
        writer.writeAttribute("T", "SplineStart");
        writer.writeAttribute("IX", row.getIX());
        // Del goes through writeValue rather than writeAttribute, after the Row attributes and
        // before any child element.
        writer.writeValue("Del", row.getDel());

        writeX();
        writeY();
        writeA();
        writeB();
        writeC();
        writeD();

        writer.writeEndElement();
    }

    void writeX() throws Exception {
        writer.writeElement("X", row.getX());
    }

    void writeY() throws Exception {
        writer.writeElement("Y", row.getY());
    }

    void writeA() throws Exception {
        writer.writeElement("A", row.getA());
    }

    void writeB() throws Exception {
        writer.writeElement("B", row.getB());
    }

    void writeC() throws Exception {
        writer.writeElement("C", row.getC());
    }

    void writeD() throws Exception {
        writer.writeElement("D", row.getD());
    }
}
