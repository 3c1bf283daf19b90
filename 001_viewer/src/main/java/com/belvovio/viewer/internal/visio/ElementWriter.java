package com.belvovio.viewer.internal.visio;

/**
 * Opens the elements a ShapeSheet part is built from; the caller writes the content and ends
 * them.
 */
class ElementWriter {
    private final XmlWriter writer;

    ElementWriter(XmlWriter writer) {
        this.writer = writer;
    }

    /**
     * Starts a section: Section N="name".
     */
    void writeSectionStart(String name) {
        writer.writeStartElement("Section");
        writer.writeAttribute("N", name);
    }
}
