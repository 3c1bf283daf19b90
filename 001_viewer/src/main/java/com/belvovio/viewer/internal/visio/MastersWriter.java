package com.belvovio.viewer.internal.visio;

/**
 * Writes the masters part (masters.xml): each master's ID and names and the Rel to its contents
 * part (rId n for the n-th master, as the masters relationships number them).
 */
class MastersWriter {
    private final MasterCollection masters;
    private final XmlWriter writer;

    MastersWriter(MasterCollection masters, XmlWriter writer) {
        this.masters = masters;
        this.writer = writer;
    }

    void write() {
        writer.writeStartElement("Masters");
        RenderContext8.writeCommonAttributes(writer);
        for (int i = 0; i < masters.getCount(); i++) {
            Master master = masters.getMaster(i);
            writer.writeStartElement("Master");
            writer.writeAttribute("ID", master.getID());
            writer.writeAttribute("NameU", master.getNameU());
            writer.writeAttribute("Name", master.getName());
            RelationshipsWriter.writeRel(writer, "rId" + (i + 1));
            writer.writeEndElement();
        }
        writer.writeEndElement();
    }
}
