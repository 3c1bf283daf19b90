package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.c.a.s.c.streams2.TextWriter;
import com.belvovio.viewer.internal.io.stream2.Stream2;
import com.belvovio.viewer.internal.text.encodings.Encoding2;
import com.belvovio.viewer.internal.visio.util.zip.PackageWriterTarget;
import com.belvovio.viewer.internal.xml2.XmlElement2;

import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Writes XML text: a start tag stays open for attributes until content or a child follows; an
 * element without content ends as "/&gt;". The text is encoded at close (or flush) and goes to a
 * package entry (closing it), to a stream, or to a text writer.
 */
class XmlWriter {
    private final StringBuilder text = new StringBuilder();
    private final Deque<String> open = new ArrayDeque<>();
    private final Charset charset;
    private PackageWriterTarget target;
    private Stream2 stream;
    private TextWriter textWriter;
    private boolean tagOpen;
    private boolean writeDeclaration;
    private boolean started;
    private String newLine = "\r\n";

    XmlWriter(PackageWriterTarget target, Encoding2 encoding) {
        this.target = target;
        this.charset = Charset.forName(encoding.getWebName());
    }

    XmlWriter(Stream2 stream, Encoding2 encoding) {
        this.stream = stream;
        this.charset = Charset.forName(encoding.getWebName());
    }

    XmlWriter(TextWriter writer) {
        this.textWriter = writer;
        this.charset = Charset.forName(writer.getEncoding().getWebName());
        this.newLine = writer.getNewLine();
    }

    /**
     * When set, the XML declaration is written before the first element.
     */
    void setWriteDeclaration(boolean value) {
        writeDeclaration = value;
    }

    /**
     * Output is never indented; the call is kept for the writers that ask for it.
     */
    void setIndent(boolean value) {
    }

    void writeStartDocument() {
        writeDeclaration = true;
        begin();
    }

    private void begin() {
        if (!started) {
            started = true;
            if (writeDeclaration) {
                text.append("<?xml version=\"1.0\" encoding=\"").append(charset.name().toLowerCase())
                        .append("\" standalone=\"yes\"?>").append(newLine);
            }
        }
    }

    private void closeStartTag() {
        begin();
        if (tagOpen) {
            text.append('>');
            tagOpen = false;
        }
    }

    void writeStartElement(String name) {
        closeStartTag();
        text.append('<').append(name);
        open.push(name);
        tagOpen = true;
    }

    void startElement(String name) {
        writeStartElement(name);
    }

    void endElement() {
        writeEndElement();
    }

    /**
     * Starts prefix:localName and declares the prefix for namespace.
     */
    void writeStartElementNs(String prefix, String localName, String namespace) {
        writeStartElement(prefix == null || prefix.isEmpty() ? localName : prefix + ":" + localName);
        if (namespace != null) {
            writeAttributeString(prefix == null || prefix.isEmpty() ? "xmlns" : "xmlns:" + prefix, namespace);
        }
    }

    void writeEndElement() {
        String name = open.pop();
        if (tagOpen) {
            text.append("/>");
            tagOpen = false;
        } else {
            text.append("</").append(name).append('>');
        }
    }

    /**
     * Ends every element still open.
     */
    void writeEndDocument() {
        while (!open.isEmpty()) {
            writeEndElement();
        }
    }

    void writeAttributeString(String name, String value) {
        text.append(' ').append(name).append("=\"").append(XmlElement2.escape(value == null ? "" : value)).append('"');
    }

    void writeAttributeString(String prefix, String localName, String namespace, String value) {
        writeAttributeString(prefix == null || prefix.isEmpty() ? localName : prefix + ":" + localName, value);
    }

    void writeAttribute(String name, String value) {
        writeAttributeString(name, value);
    }

    void writeAttribute(String name, long value) {
        writeAttributeString(name, Long.toString(value));
    }

    void writeString(String value) {
        closeStartTag();
        text.append(XmlElement2.escape(value == null ? "" : value));
    }

    void writeRaw(String value) {
        closeStartTag();
        text.append(value);
    }

    void writeElement(String name, String value) {
        writeElementString(name, value);
    }

    void writeElement(String name, int value) {
        writeElementString(name, Integer.toString(value));
    }

    /**
     * A flag element: 1 for a non-zero value, else 0.
     */
    void writeBooleanElement(String name, int value) {
        writeElementString(name, value != 0 ? "1" : "0");
    }

    /**
     * A date element in the XML date-time form (2024-01-31T10:00:00).
     */
    void writeDateElement(String name, CalendarDate value) {
        writeElementString(name, value.getValue().format(java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME));
    }

    void writeDoubleElement(String name, double value) {
        writeElementString(name, DrawingUtils.formatDouble(value));
    }

    void writeValue(String name, long value) {
        writeAttributeString(name, Long.toString(value));
    }

    void writeValue(String name, double value) {
        writeAttributeString(name, DrawingUtils.formatDouble(value));
    }

    void writeValue(String name, boolean value) {
        writeAttributeString(name, value ? "1" : "0");
    }

    void writeElementString(String name, String value) {
        writeStartElement(name);
        writeString(value);
        writeEndElement();
    }

    /**
     * A ShapeSheet cell (Cell N V U F) of any cell type; an unset cell is not written.
     */
    void writeCell(String name, Object cell) {
        CellWriter.writeCell(this, name, cell);
    }

    void writeCell(String name, Measure ufe, int value) {
        CellWriter.writeCell(this, name, ufe, value);
    }

    void write(String name, Object cell) {
        writeCell(name, cell);
    }

    void write(String name, Measure ufe, int value) {
        writeCell(name, ufe, value);
    }

    /**
     * A cell as a Cell element (N, V, U, F); an unset cell is not written.
     */
    void writeElement(String name, Object cell) {
        writeCell(name, cell);
    }

    void writeValue(String name, Object cell) {
        writeCell(name, cell);
    }

    void writeValue(String name, Measure ufe, int value) {
        writeCell(name, ufe, value);
    }

    /**
     * Writes bytes that already are XML text in this writer's encoding.
     */
    void write(byte[] bytes) {
        writeRaw(new String(bytes, charset));
    }

    /**
     * Hands the text written so far on to the output.
     */
    void flush() throws Exception {
        closeStartTag();
        if (text.length() == 0) {
            return;
        }
        byte[] bytes = text.toString().getBytes(charset);
        text.setLength(0);
        if (target != null) {
            target.writeBytes(bytes, 0, bytes.length);
        } else if (stream != null) {
            stream.write(bytes, 0, bytes.length);
        } else {
            textWriter.write(new String(bytes, charset));
        }
    }

    /**
     * Ends the elements still open and flushes; a package entry written to is closed.
     */
    void close() throws Exception {
        writeEndDocument();
        flush();
        if (target != null) {
            target.closeEntry();
        } else if (textWriter != null) {
            textWriter.flush();
        }
    }
}
