package com.belvovio.viewer.internal.visio;

/**
 * Writes the pages part (pages.xml): each page's ID and names, its page sheet cells (page size
 * and scale, print settings) and sections (Connection, User, Property, as a shape's) and the Rel to its contents part (rId n for the n-th page, as the
 * pages relationships number them).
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
            writer.writeStartElement("PageSheet");
            new CellWriter(page.getSheet().getPageProps(), writer, CellWriter.PAGE).write();
            new CellWriter(page.getSheet().getPrintProps(), writer, CellWriter.PRINT).write();
            Reader2.writeRows("Connection", page.getSheet().getConnections(), writer);
            Reader2.writeRows("User", page.getSheet().getUsers(), writer);
            Reader2.writeRows("Property", page.getSheet().getProps(), writer);
            writer.writeEndElement();
            RelationshipsWriter.writeRel(writer, "rId" + (i + 1));
            writer.writeEndElement();
        }
        writer.writeEndElement();
    }
}
