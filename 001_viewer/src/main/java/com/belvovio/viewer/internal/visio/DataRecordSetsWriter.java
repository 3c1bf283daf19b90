package com.belvovio.viewer.internal.visio;

/**
 * Writes the record sets part (data/recordsets.xml): each record set's ID, connection and command,
 * and the Rel to the part that holds its data.
 */
class DataRecordSetsWriter {
    private final Collection recordSets;
    private final XmlWriter writer;

    DataRecordSetsWriter(Collection recordSets, XmlWriter writer) {
        this.recordSets = recordSets;
        this.writer = writer;
    }

    void write() {
        writer.writeStartElement("DataRecordSets");
        RenderContext8.writeCommonAttributes(writer);
        for (Object item : recordSets) {
            DataRecordSet recordSet = (DataRecordSet) item;
            writer.writeStartElement("DataRecordSet");
            writer.writeAttribute("ID", recordSet.getID());
            writer.writeAttribute("ConnectionID", recordSet.connectionId);
            if (!DrawingUtils.isNullOrEmpty(recordSet.command)) {
                writer.writeAttribute("Command", recordSet.command);
            }
            RelationshipsWriter.writeRel(writer, recordSet.getRelId());
            writer.writeEndElement();
        }
        writer.writeEndElement();
    }
}
