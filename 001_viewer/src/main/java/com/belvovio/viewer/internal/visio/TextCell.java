/*
 * A node that holds only text: it writes and serializes its text field as it is, with no tag
 * around it.
 */
package com.belvovio.viewer.internal.visio;

public class TextCell extends ElementNode {
    public TextCell(ElementNode node) {
        super(node, 3);
    }

    @Override
    public void writeHeader(XmlWriter xmlWriter) throws Exception {
        xmlWriter.writeString(this.text);
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toXmlString() {
        return this.text;
    }
}
