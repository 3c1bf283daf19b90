package com.belvovio.viewer.internal.c.a.i.internal.binary;

import com.belvovio.viewer.internal.io.stream2.Stream2;
import com.belvovio.viewer.internal.text.encodings.Encoding2;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Writes XML elements and attributes to a stream. A start tag stays open for attributes until a
 * child element starts or the element ends; an element without children is written as "/&gt;".
 */
public class XmlWriter {
    private final Stream2 stream;
    private final Encoding2 encoding;
    private final boolean disposeStream;
    private final Deque<String> open = new ArrayDeque<>();
    private boolean tagOpen;

    public XmlWriter(Stream2 stream, Encoding2 encoding, boolean disposeStream) {
        this.stream = stream;
        this.encoding = encoding;
        this.disposeStream = disposeStream;
    }

    public XmlWriter(Stream2 stream, boolean disposeStream) {
        this(stream, Encoding2.UTF8, disposeStream);
    }

    public void startElement(String localName) {
        closeStartTag();
        write("<" + localName);
        open.push(localName);
        tagOpen = true;
    }

    public void endElement() {
        String name = open.pop();
        if (tagOpen) {
            write("/>");
            tagOpen = false;
        } else {
            write("</" + name + ">");
        }
    }

    public void writeAttribute(String localName, String value) {
        writeEscapedAttribute(localName, value);
    }

    /**
     * Writes name="value" on the open start tag, with &amp;, &lt;, &gt; and quotes escaped.
     */
    public void writeEscapedAttribute(String localName, String value) {
        if (!tagOpen) {
            throw new IllegalStateException("No start tag is open for attribute " + localName + ".");
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            switch (c) {
                case '&' -> sb.append("&amp;");
                case '<' -> sb.append("&lt;");
                case '>' -> sb.append("&gt;");
                case '"' -> sb.append("&quot;");
                default -> sb.append(c);
            }
        }
        write(" " + localName + "=\"" + sb + "\"");
    }

    /**
     * Ends all open elements; the stream is disposed if the writer was made so.
     */
    public void close() {
        while (!open.isEmpty()) {
            endElement();
        }
        if (disposeStream) {
            stream.dispose();
        }
    }

    private void closeStartTag() {
        if (tagOpen) {
            write(">");
            tagOpen = false;
        }
    }

    private void write(String text) {
        byte[] bytes = encoding.getBytes(text);
        stream.write(bytes, 0, bytes.length);
    }
}
