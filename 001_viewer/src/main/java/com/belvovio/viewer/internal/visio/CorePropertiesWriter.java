/*
 * Writes a cp:coreProperties element through the given XmlWriter. It declares the core-properties
 * and Dublin Core namespaces and adds the document's caption as dc:title.
 */
package com.belvovio.viewer.internal.visio;

/**
 * Writes the core properties part (docProps/core.xml): the document's caption as its title.
 */
class CorePropertiesWriter {
    private final VisioDocument document;
    private final XmlWriter writer;

    CorePropertiesWriter(VisioDocument document, XmlWriter writer) {
        this.document = document;
        this.writer = writer;
    }

    void write() {
        // The two namespace attributes are written straight after the start element, before any
        // child element.
        writer.writeStartElement("cp:coreProperties");
        writer.writeAttribute("xmlns:cp", "http://schemas.openxmlformats.org/package/2006/metadata/core-properties");
        writer.writeAttribute("xmlns:dc", "http://purl.org/dc/elements/1.1/");
        // When DrawingUtils.isNullOrEmpty flags the caption, dc:title is skipped and the element
        // holds only its namespace declarations.
        if (!DrawingUtils.isNullOrEmpty(document.getCaption())) {
            writer.writeElementString("dc:title", document.getCaption());
        }
        writer.writeEndElement();
    }
}
