/*
 * Emits the extended-properties XML through the shared writer as one Properties element, with
 * counts first and then a TitlesOfParts vector that holds one name per page in page order.
 */
package com.belvovio.viewer.internal.visio;

/**
 * Writes the extended properties part (docProps/app.xml): the page and master counts and the
 * page names.
 */
class PropertiesWriter {
    private final VisioDocument document;
    private final XmlWriter writer;

    PropertiesWriter(VisioDocument document, XmlWriter writer) {
        this.document = document;
        this.writer = writer;
    }

    /**
     * Start and end calls must stay balanced: three elements are opened here and closed by the
     * three final end calls.
     */
    void write() {
        writer.writeStartElement("Properties");
        writer.writeAttribute("xmlns", "http://schemas.openxmlformats.org/officeDocument/2006/extended-properties");
        writer.writeAttribute("xmlns:vt", "http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes");
        writer.writeElementString("Pages", Integer.toString(document.getPages().getCount()));
        writer.writeElementString("Masters", Integer.toString(document.getMasters().getCount()));
        writer.writeStartElement("TitlesOfParts");
        writer.writeStartElement("vt:vector");
        // The size attribute and the loop both use the page count, so for 3 pages it writes size 3
        // and three lpstr entries.
        writer.writeAttribute("size", document.getPages().getCount());
        writer.writeAttribute("baseType", "lpstr");
        for (int i = 0; i < document.getPages().getCount(); i++) {
            writer.writeElementString("vt:lpstr", document.getPages().getPage(i).getName());
        }
        // Closes vt:vector, then TitlesOfParts, then Properties, the reverse of their opening
        // order.
        writer.writeEndElement();
        writer.writeEndElement();
        writer.writeEndElement();
    }
}
