/*
 * Serializes a collection of data connections as a DataConnections element with one DataConnection
 * child per item. Each child gets its ID and the four text settings, which are added only when
 * non-empty.
 */
package com.belvovio.viewer.internal.visio;

/**
 * Writes the data connections part (data/connections.xml): one DataConnection element per
 * connection, its settings as attributes.
 */
class DataConnectionsWriter {
    private final Collection connections;
    private final XmlWriter writer;

    DataConnectionsWriter(Collection connections, XmlWriter writer) {
        this.connections = connections;
        this.writer = writer;
    }

    void write() {
        writer.writeStartElement("DataConnections");
        RenderContext8.writeCommonAttributes(writer);
        for (Object item : connections) {
            // Every item must be a DataConnection. Any other type throws ClassCastException
            // partway through, leaving elements open.
            DataConnection connection = (DataConnection) item;
            writer.writeStartElement("DataConnection");
            writer.writeAttribute("ID", connection.id);
            writeOptional("FileName", connection.fileName);
            writeOptional("ConnectionString", connection.connectionString);
            writeOptional("Command", connection.command);
            writeOptional("FriendlyName", connection.friendlyName);
            writer.writeEndElement();
        }
        writer.writeEndElement();
    }

    private void writeOptional(String name, String value) {
        // Null and empty values are both skipped, so the two cases serialize identically.
        if (!DrawingUtils.isNullOrEmpty(value)) {
            writer.writeAttribute(name, value);
        }
    }
}
