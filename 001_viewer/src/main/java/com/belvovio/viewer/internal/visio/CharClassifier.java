/*
 * Emits the VisioDocument root element through one shared XmlWriter, strictly nested in this
 * order: start element, common attributes, FaceNames, StyleSheets, the document sheet, end
 * element. Each StyleSheet and the document sheet go to their own writers on the same XmlWriter,
 * so the order of these calls fixes the order of the output.
 */
package com.belvovio.viewer.internal.visio;

/**
 * Writes the document part (document.xml): the font names, then the style sheets
 * (StyleSheetWriter) and the document sheet (ShapeSheetWriter).
 */
class CharClassifier {
    private final VisioDocument document;
    private final XmlWriter writer;

    CharClassifier(VisioDocument document, XmlWriter writer) {
        this.document = document;
        this.writer = writer;
    }

    /**
     * The common attributes are written while VisioDocument is the open element and before any
     * child, so they belong to the root.
     */
    void write() throws Exception {
        writer.writeStartElement("VisioDocument");
        RenderContext8.writeCommonAttributes(writer);
        writeFaceNames();
        writeStyleSheets();
        new ShapeSheetWriter(document.getDocumentSheet(), writer).write();
        writer.writeEndElement();
    }

    private void writeFaceNames() {
        // With no fonts, no FaceNames element is written at all rather than an empty one.
        if (document.getFonts().getCount() == 0) {
            return;
        }
        writer.writeStartElement("FaceNames");
        // Every item must be a Font; any other item fails at the cast.
        for (Object item : document.getFonts()) {
            Font font = (Font) item;
            writer.writeStartElement("FaceName");
            writer.writeAttribute("ID", font.getID());
            writer.writeAttribute("NameU", font.getName());
            writer.writeEndElement();
        }
        writer.writeEndElement();
    }

    private void writeStyleSheets() throws Exception {
        if (document.getStyleSheets().getCount() == 0) {
            return;
        }
        writer.writeStartElement("StyleSheets");
        for (Object item : document.getStyleSheets()) {
            new StyleSheetWriter((StyleSheet) item, writer).write();
        }
        writer.writeEndElement();
    }
}
