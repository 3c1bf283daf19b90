package com.belvovio.viewer.internal.visio;

/**
 * Writes the custom properties part (docProps/custom.xml); the document model holds no custom
 * properties, so the part has none.
 */
class CustomPropsWriter {
    private final XmlWriter writer;

    CustomPropsWriter(VisioDocument document, XmlWriter writer) {
        this.writer = writer;
    }

    void write() {
        writer.writeStartElement("Properties");
        writer.writeAttribute("xmlns", "http://schemas.openxmlformats.org/officeDocument/2006/custom-properties");
        writer.writeAttribute("xmlns:vt", "http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes");
        writer.writeEndElement();
    }
}
