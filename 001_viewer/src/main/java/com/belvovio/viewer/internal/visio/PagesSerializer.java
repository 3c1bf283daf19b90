package com.belvovio.viewer.internal.visio;

/**
 * Writes the pages part (pages.xml): each page's ID and names, its page sheet (fill style, page
 * size and scale, print settings, and the Connection, User and Property sections, as a shape's)
 * and the Rel to its contents part (rId n for the n-th page, as the pages relationships number
 * them).
 */
class PagesSerializer {
    private final VisioDocument document;
    private final XmlWriter writer;

    PagesSerializer(VisioDocument document, XmlWriter writer) {
        this.document = document;
        this.writer = writer;
    }

    void write() throws Exception {
        writer.writeStartElement("Pages");
        RenderContext8.writeCommonAttributes(writer);
        PageCollection pages = document.getPages();
        for (int i = 0; i < pages.getCount(); i++) {
            Page2 page = pages.getPage(i);
            writer.writeStartElement("Page");
            writer.writeAttribute("ID", page.getID());
            writer.writeAttribute("NameU", page.getNameU());
            writer.writeAttribute("Name", page.getName());
            writePageSheet(page.getSheet(), writer);
            RelationshipsWriter.writeRel(writer, "rId" + (i + 1));
            writer.writeEndElement();
        }
        writer.writeEndElement();
    }

    /**
     * A page's or master's PageSheet as Task reads it back: its fill style, page and print cells and
     * its Connection, User and Property sections.
     */
    static void writePageSheet(PageSheet sheet, XmlWriter writer) throws Exception {
        writer.writeStartElement("PageSheet");
        if (sheet.getFillStyle() != null)
            writer.writeAttribute("FillStyle", sheet.getFillStyle().getID());
        new CellWriter(sheet.getPageProps(), writer, CellWriter.PAGE).write();
        new CellWriter(sheet.getPrintProps(), writer, CellWriter.PRINT).write();
        Reader2.writeRows("Connection", sheet.getConnections(), writer);
        Reader2.writeRows("User", sheet.getUsers(), writer);
        Reader2.writeRows("Property", sheet.getProps(), writer);
        writer.writeEndElement();
    }
}
