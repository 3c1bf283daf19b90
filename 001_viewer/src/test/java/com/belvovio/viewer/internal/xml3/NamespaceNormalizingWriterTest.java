/*
 * Writes a small element tree through NamespaceNormalizingWriter and compares the resulting text.
 * Prefixes bound to the empty namespace are dropped from both element and attribute names. A
 * prefix with a real namespace is kept and declared on its element.
 */
package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.c.a.s.c.streams2.TextWriter;
import org.junit.jupiter.api.Test;

import java.io.StringWriter;

import static org.junit.jupiter.api.Assertions.assertEquals;

class NamespaceNormalizingWriterTest {
    @Test
    void dropsPrefixesBoundToTheEmptyNamespace() {
        StringWriter sw = new StringWriter();
        NamespaceNormalizingWriter w = new NamespaceNormalizingWriter(new TextWriter(sw));
        w.writeStartElement("p", "a", "");
        // Prefix q goes with the empty namespace, so the attribute is written as plain x, and the
        // " in its value becomes &quot;.
        w.writeStartAttribute("q", "x", "");
        w.writeString("1\"");
        w.writeEndAttribute();
        // text is escaped, an entity reference is written as it is
        w.writeStartAttribute("", "y", "");
        w.writeString("b&c");
        w.writeEntityReference("lt");
        w.writeEndAttribute();
        w.writeStartElement("n", "b", "urn:n");
        // An element with no content is closed as " />", with a space before the slash.
        w.writeEndElement();
        w.writeEndElement();
        // Flush before reading the StringWriter so that all buffered output is present.
        w.flush();
        assertEquals("<a x=\"1&quot;\" y=\"b&amp;c&lt;\"><n:b xmlns:n=\"urn:n\" /></a>", sw.toString());
    }
}
