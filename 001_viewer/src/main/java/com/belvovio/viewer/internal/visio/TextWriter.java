/*
 * Writes a Text element whose content is the full text string of the shape's text collection, then
 * closes that element.
 */
package com.belvovio.viewer.internal.visio;

class TextWriter {
    private Text2 shape;
    private XmlWriter writer;

    TextWriter(Text2 shape, XmlWriter writer) {
        this.shape = shape;
        this.writer = writer;
    }

    void writeText() throws Exception {
        this.writer.writeStartElement("Text");
        this.writer.writeString(this.shape.getTexts().getText());
        this.writer.writeEndElement();
    }
}
