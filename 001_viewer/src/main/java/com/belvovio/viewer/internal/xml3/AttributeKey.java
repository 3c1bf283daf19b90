/*
 * Writes XML markup to a text writer, leaving each start tag open so attributes and namespace
 * declarations can still be added until content, an end tag or flush closes it. Every
 * writeStartElement pushes a namespace scope and its writeEndElement pops it, so a declaration is
 * written only where the prefix does not already map to that namespace. An attribute is built in
 * three steps: writeStartAttribute, then writeString or writeEntityReference adding to a pending
 * value, then writeEndAttribute. Start and end calls must pair up.
 */
package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.TextWriter;
import com.belvovio.viewer.internal.encoding6.Encoding3;

import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;

/**
 * Writes XML text. Start tags stay open until content or the end of the element follows; a
 * namespace that is not in scope for a prefix is declared on the element that uses it.
 */
public class AttributeKey {
    private final TextWriter out;
    private final XmlNamespaceStack scopes = new XmlNamespaceStack(new AbstractTextWalker());
    private final ArrayDeque<String> openElements = new ArrayDeque<>();
    private boolean inStartTag;
    /**
     * Not null only between writeStartAttribute and writeEndAttribute; writeString and
     * writeEntityReference use this to know they are inside an attribute.
     */
    private StringBuilder attrValue;
    private String attrPrefix;
    private String attrLocalName;
    private boolean attrIsNamespace;
    /**
     * Counts generated prefixes for the whole writer, so each one is unique across elements.
     */
    private int generatedPrefixes;

    public AttributeKey(AsyncStream stream, Encoding3 encoding) {
        // A null encoding writes UTF-8.
        this(new TextWriter(new OutputStreamWriter(stream.getOutputStream(),
                encoding == null ? StandardCharsets.UTF_8 : encoding.getCharset())));
    }

    public AttributeKey(TextWriter textWriter) {
        this.out = textWriter;
    }

    public void writeStartElement(String prefix, String localName, String ns) {
        // A child element is content of its parent, so the parent's start tag must be closed with
        // '>' first.
        closeStartTag();
        scopes.pushScope();
        String qname = XmlQualifiedName.combineQualified(localName, prefix);
        out.write('<');
        out.write(qname);
        openElements.push(qname);
        inStartTag = true;
        // Declaring only when the prefix maps elsewhere in scope keeps nested elements from
        // repeating the same xmlns attribute.
        if (ns != null && !ns.equals(scopes.lookupNamespace(prefix)))
            declare(prefix, ns);
    }

    public void writeStartAttribute(String prefix, String localName, String ns) {
        // True for both "xmlns:p" and a bare "xmlns".
        attrIsNamespace = "xmlns".equals(prefix) || (prefix.isEmpty() && "xmlns".equals(localName));
        if (attrIsNamespace) {
            // a namespace declaration: written when its value is complete
        } else if (ns != null && !ns.isEmpty()) {
            if (prefix.isEmpty()) {
                prefix = scopes.lookupPrefix(ns);
                // An unprefixed attribute is in no namespace, so a namespace needs a real prefix;
                // for example, the first generated prefix inside two open elements is "d2p1".
                if (prefix == null || prefix.isEmpty())
                    prefix = "d" + openElements.size() + "p" + (++generatedPrefixes);
            }
            if (!ns.equals(scopes.lookupNamespace(prefix)))
                declare(prefix, ns);
        }
        attrPrefix = prefix;
        attrLocalName = localName;
        attrValue = new StringBuilder();
    }

    public void writeEndAttribute() {
        String value = attrValue.toString();
        attrValue = null;
        // Declarations go through declare so the scope records them; one already in scope is
        // dropped.
        if ("xmlns".equals(attrPrefix)) {
            if (!value.equals(scopes.lookupNamespace(attrLocalName)))
                declare(attrLocalName, value);
        } else if (attrPrefix.isEmpty() && "xmlns".equals(attrLocalName)) {
            if (!value.equals(scopes.lookupNamespace("")))
                declare("", value);
        } else {
            writeAttribute(XmlQualifiedName.combineQualified(attrLocalName, attrPrefix), value);
        }
    }

    /**
     * Escaped text; inside an attribute it becomes part of the attribute's value, escaped here so that
     * entity references written in between stay as they are (a namespace's value is escaped when declared).
     */
    public void writeString(String text) {
        if (attrValue != null) {
            // A namespace value is kept raw because declare escapes it; other values are escaped
            // as they arrive.
            attrValue.append(attrIsNamespace ? text : escape(text, true));
            return;
        }
        closeStartTag();
        out.write(escape(text, false));
    }

    public void writeText(String text) {
        writeString(text);
    }

    public void writeEntityReference(String name) {
        if (attrValue != null) {
            // The reference goes into the value as written, so writeEndAttribute does not escape
            // it again.
            attrValue.append('&').append(name).append(';');
            return;
        }
        closeStartTag();
        out.write("&" + name + ";");
    }

    /**
     * A processing instruction, such as the XML declaration ("xml", "version=\"1.0\"").
     */
    public void writeDeclaration(String name, String text) {
        closeStartTag();
        out.write("<?" + name + (text == null || text.isEmpty() ? "" : " " + text) + "?>");
    }

    /**
     * Closes the open element, as an empty tag when it has no content.
     */
    public void writeEndElement() {
        // ArrayDeque.pop throws NoSuchElementException when no element is open.
        String qname = openElements.pop();
        // A start tag still open means nothing was written since it, so the element is closed as
        // empty.
        if (inStartTag) {
            out.write(" />");
            inStartTag = false;
        } else {
            out.write("</" + qname + ">");
        }
        scopes.popScope();
    }

    /**
     * Closing the start tag first makes writeEndElement write a separate end tag, for example
     * "<a></a>" rather than "<a />".
     */
    public void writeFullEndElement() {
        closeStartTag();
        writeEndElement();
    }

    public void flush() {
        closeStartTag();
        out.flush();
    }

    private void declare(String prefix, String ns) {
        scopes.addNamespace(prefix, ns);
        writeAttribute(prefix.isEmpty() ? "xmlns" : "xmlns:" + prefix, escape(ns, true));
    }

    // value comes escaped
    private void writeAttribute(String qname, String value) {
        // Writes the value as given; callers pass it already escaped.
        out.write(" " + qname + "=\"" + value + "\"");
    }

    private void closeStartTag() {
        if (inStartTag) {
            out.write('>');
            inStartTag = false;
        }
    }

    private static String escape(String s, boolean attribute) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    // Values are quoted with '"', so an attribute escapes '"' and leaves '>',
                    // while text does the reverse.
                    sb.append(attribute ? ">" : "&gt;");
                    break;
                case '"':
                    sb.append(attribute ? "&quot;" : "\"");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }
}
