package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.io.stream2.Stream2;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

/**
 * A forward-only XML reader over a stream (javax.xml.stream does the parsing). Names are local
 * names unless namespaces are used, then prefixed names ("v14:Shape").
 */
class SettingsReader {
    private final XMLStreamReader reader;
    private boolean useNamespaces;

    SettingsReader(Stream2 stream) throws Exception {
        reader = XMLInputFactory.newFactory().createXMLStreamReader(stream.toInputStream());
    }

    void setUseNamespaces(boolean value) {
        useNamespaces = value;
    }

    /**
     * Moves to the next node; false at the end of the document.
     */
    boolean advance() throws Exception {
        if (!reader.hasNext()) {
            return false;
        }
        reader.next();
        return reader.getEventType() != XMLStreamConstants.END_DOCUMENT;
    }

    /**
     * The javax.xml.stream event type of the current node (1 start element, 2 end element, 4
     * characters, ...).
     */
    int getTokenType() {
        return reader.getEventType();
    }

    String getName() {
        String prefix = reader.getPrefix();
        return useNamespaces && prefix != null && !prefix.isEmpty() ? prefix + ":" + reader.getLocalName() : reader.getLocalName();
    }

    /**
     * The attribute of that local name on the current start element, or null.
     */
    String getAttribute(String name) {
        for (int i = 0; i < reader.getAttributeCount(); i++) {
            if (reader.getAttributeLocalName(i).equals(name)) {
                return reader.getAttributeValue(i);
            }
        }
        return null;
    }

    String getText() {
        return reader.hasText() ? reader.getText() : "";
    }

    void close() throws Exception {
        reader.close();
    }
}
