/*
 * Streams HTML or XHTML markup through a writer over the given stream and charset, keeping open
 * elements on a stack so writeEndElement knows which tag to close. After writeStartElement the
 * start tag is left open so attributes can follow; the next text, child element or end element
 * closes it. Callers must pair each start with an end and call flush so buffered characters reach
 * the stream. I/O errors surface as UncheckedIOException.
 */
package com.belvovio.viewer.internal.html;

import com.belvovio.viewer.internal.xml2.XmlElement2;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;

/**
 * Writes HTML or XHTML markup. Elements and attributes are given by code. In XHTML an empty
 * element such as meta or img is closed with " />"; in HTML it has no end tag.
 */
public class HtmlMarkupWriter {
    public static final int TAG_HTML = 0;
    public static final int TAG_HEAD = 1;
    public static final int TAG_TITLE = 2;
    public static final int TAG_BODY = 3;
    public static final int TAG_DIV = 4;
    public static final int TAG_IMG = 5;
    public static final int TAG_STYLE = 6;
    /**
     * The element codes are not contiguous. Only the codes handled in tagName are accepted; any
     * other code throws IllegalArgumentException when written.
     */
    public static final int TAG_META = 24;

    public static final int ATTR_XMLNS = 0;
    public static final int ATTR_CLASS = 1;
    public static final int ATTR_STYLE = 2;
    public static final int ATTR_SRC = 3;
    public static final int ATTR_ALT = 4;
    public static final int ATTR_TYPE = 5;
    public static final int ATTR_HTTP_EQUIV = 39;
    public static final int ATTR_CONTENT = 40;

    private final Writer out;
    private final Encoding encoding;
    private final boolean xhtml;
    private final Deque<Integer> openElements = new ArrayDeque<>();
    /**
     * True while the last start tag still lacks its closing '>', so attributes can still be
     * appended to it.
     */
    private boolean startTagOpen;

    public HtmlMarkupWriter(OutputStream stream, Charset charset, boolean xhtml) {
        // This writer is never closed here; flush pushes its buffered characters to the stream.
        this.out = new OutputStreamWriter(stream, charset);
        this.encoding = new Encoding(charset);
        this.xhtml = xhtml;
    }

    public Encoding getEncoding() {
        return encoding;
    }

    /**
     * Writes "<!DOCTYPE name PUBLIC "publicId" "systemId" [subset]>" and a line break; the subset
     * part only when there is one.
     */
    public HtmlMarkupWriter writeDocType(String name, String publicId, String systemId, String subset) {
        write("<!DOCTYPE " + name + " PUBLIC \"" + publicId + "\" \"" + systemId + "\"");
        if (subset != null) {
            write(" [" + subset + "]");
        }
        return write(">\n");
    }

    public HtmlMarkupWriter writeStartElement(int tag) {
        closeStartTag();
        write("<" + tagName(tag));
        openElements.push(tag);
        startTagOpen = true;
        return this;
    }

    /**
     * Valid only while a start tag is open, that is, directly after writeStartElement or another
     * attribute. The value is escaped through XmlElement2, and the name comes from the attribute
     * code table.
     */
    public HtmlMarkupWriter writeAttribute(int attribute, String value) {
        return write(" " + attributeName(attribute) + "=\"" + XmlElement2.escape(value) + "\"");
    }

    public HtmlMarkupWriter writeText(String text) {
        closeStartTag();
        return write(XmlElement2.escape(text));
    }

    public HtmlMarkupWriter writeEndElement() {
        // Pops the most recently opened element; calling this with none open throws
        // NoSuchElementException from the deque.
        int tag = openElements.pop();
        boolean empty = tag == TAG_META || tag == TAG_IMG;
        // An img or meta with nothing written since its start tag is self-closed: XHTML gives <img
        // src="a" />, while HTML gives <img src="a"> with no end tag. Any other element, or an
        // empty one that already has content, gets a full end tag.
        if (startTagOpen && empty) {
            startTagOpen = false;
            return write(xhtml ? " />" : ">");
        }
        closeStartTag();
        return write("</" + tagName(tag) + ">");
    }

    public void flush() {
        try {
            out.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void closeStartTag() {
        if (startTagOpen) {
            startTagOpen = false;
            write(">");
        }
    }

    private HtmlMarkupWriter write(String text) {
        try {
            out.write(text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    private static String tagName(int tag) {
        switch (tag) {
            case TAG_HTML: return "html";
            case TAG_HEAD: return "head";
            case TAG_TITLE: return "title";
            case TAG_BODY: return "body";
            case TAG_DIV: return "div";
            case TAG_IMG: return "img";
            case TAG_STYLE: return "style";
            case TAG_META: return "meta";
            default: throw new IllegalArgumentException("Unknown element code: " + tag);
        }
    }

    private static String attributeName(int attribute) {
        switch (attribute) {
            case ATTR_XMLNS: return "xmlns";
            case ATTR_CLASS: return "class";
            case ATTR_STYLE: return "style";
            case ATTR_SRC: return "src";
            case ATTR_ALT: return "alt";
            case ATTR_TYPE: return "type";
            case ATTR_HTTP_EQUIV: return "http-equiv";
            case ATTR_CONTENT: return "content";
            default: throw new IllegalArgumentException("Unknown attribute code: " + attribute);
        }
    }

    /**
     * The character encoding of the output.
     */
    public static class Encoding {
        private final Charset charset;

        Encoding(Charset charset) {
            this.charset = charset;
        }

        /**
         * The name used in HTML, e.g. "utf-8".
         */
        public String getWebName() {
            // Lowercases the Java charset name with the root locale, so the result doesn't depend
            // on the default locale; for example, UTF-8 becomes utf-8.
            return charset.name().toLowerCase(Locale.ROOT);
        }
    }
}
