/*
 * Steps XmlDocument2, a pull reader, through a declaration, elements, attributes, text, a comment
 * and an end tag, checking names, namespaces, depth and node-type codes after each read. Further
 * tests cover normalization of attribute values with character references and internal entities,
 * where a DTD internal subset ends, and UTF-16 input recognized by its byte order mark. The
 * failure tests show that a mismatched end tag or an undeclared prefix throws, after which read
 * returns false. The last test runs ConnectionFilter over Target, a stub reader, to show that
 * calls pass through and that an empty namespace becomes null.
 */
package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.c.a.connector.collections.ICollectionWrapper;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.TextReader;
import com.belvovio.viewer.internal.shapes3.exceptions.InvalidControlException;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.*;

class XmlReaderTest {
    @Test
    void readsNodesAttributesAndNamespaces() {
        XmlDocument2 r = new XmlDocument2(new TextReader(
                "<?xml version='1.0'?><p:a xmlns:p='urn:p' x='1'>t<!--c--><b/></p:a>"));
        assertTrue(r.read());
        // The first node is the XML declaration, whose pseudo-attributes can be read like
        // attributes.
        assertEquals(17, r.getNodeType());
        assertEquals("1.0", r.getAttribute("version"));
        assertTrue(r.read());
        assertEquals(1, r.getNodeType());
        assertEquals("p:a", r.getName());
        assertEquals("a", r.getLocalName());
        assertEquals("urn:p", r.getNamespaceURI());
        assertEquals("urn:p", r.lookupNamespace("p"));
        // Both xmlns:p and x count as attributes.
        assertEquals(2, r.getAttributeCount());
        // Moving to an attribute changes the current node type and value, and readAttributeValue
        // then steps into the attribute's text.
        assertTrue(r.moveToAttribute("x"));
        assertEquals(2, r.getNodeType());
        assertEquals("1", r.getValue());
        assertTrue(r.readAttributeValue());
        assertEquals(3, r.getNodeType());
        // Calling read while positioned on an attribute continues with the element's content, the
        // text t.
        assertTrue(r.read());
        assertEquals(3, r.getNodeType());
        assertEquals("t", r.getValue());
        assertTrue(r.read());
        assertEquals(8, r.getNodeType());
        // b is an empty element at depth 1, inside a at depth 0.
        assertTrue(r.read());
        assertTrue(r.isEmptyElement());
        assertEquals(1, r.getDepth());
        // the name table hands back the same instance for the same name
        assertSame(r.getNameTable().get("b"), r.getLocalName());
        // This is the end tag of p:a; once past it, the p binding is out of scope.
        assertTrue(r.read());
        assertEquals(15, r.getNodeType());
        assertNull(r.lookupNamespace("p"));
        // With no nodes left, read returns false and the end-of-file flag is set.
        assertFalse(r.read());
        assertTrue(r.isEndOfFile());
    }

    @Test
    void keepsReferencedWhitespaceInAttributeValues() {
        XmlDocument2 r = new XmlDocument2(new TextReader("<a x='1&#10;2\t3'/>"));
        assertTrue(r.read());
        // &#10; keeps its newline, while the literal tab becomes a space.
        assertEquals("1\n2 3", r.getAttribute("x"));
        // the text of an entity is normalized like the value around it
        r = new XmlDocument2(new TextReader("<!DOCTYPE a [<!ENTITY e \"1\t2\">]><a x='&e;'/>"));
        // The first read returns the DOCTYPE and the second returns the a element.
        assertTrue(r.read());
        assertTrue(r.read());
        assertEquals("1 2", r.getAttribute("x"));
    }

    @Test
    void internalSubsetEndsOnlyAtABracketOutsideLiteralsAndComments() {
        // Neither the ] inside the comment nor the one inside the entity literal may end the
        // internal subset.
        XmlDocument2 r = new XmlDocument2(new TextReader("<!DOCTYPE r [<!-- ] --><!ENTITY e \"a]b\">]><r>&e;</r>"));
        assertTrue(r.read());
        assertEquals(10, r.getNodeType());
        assertTrue(r.read());
        // readString on the element returns the entity's expanded text.
        assertEquals("a]b", r.readString());
    }

    @Test
    void decodesUtf16StreamsAndRefusesBadInput() {
        // The little-endian byte order mark at the start lets the reader pick the encoding by
        // itself.
        byte[] utf16 = "\uFEFF<a>\u00e9</a>".getBytes(StandardCharsets.UTF_16LE);
        XmlDocument2 r = new XmlDocument2(new AsyncStream(new ByteArrayInputStream(utf16)));
        assertTrue(r.read());
        assertEquals("\u00e9", r.readString());

        XmlDocument2 bad = new XmlDocument2(new TextReader("<a></b>"));
        bad.read();
        // The mismatch is reported by the read that reaches </b>; after that the reader stays
        // failed and read returns false.
        assertThrows(InvalidControlException.class, bad::read);
        assertFalse(bad.read());
        XmlDocument2 undeclared = new XmlDocument2(new TextReader("<q:a/>"));
        // The prefix q is never declared, so reading the element throws.
        assertThrows(InvalidControlException.class, undeclared::read);
    }

    @Test
    void connectionFilterHandsCallsOnToItsTarget() {
        // Target reports depth 2 and prefix p, and namespace lookups reach its resolveEnvVariable.
        ConnectionFilter filter = new ConnectionFilter(new Target());
        assertEquals(2, filter.getDepth());
        assertEquals("p", filter.getPrefix());
        assertEquals("urn:p", filter.lookupNamespace("p"));
        // an empty namespace from the target reads as no namespace
        assertNull(filter.lookupNamespace(""));
    }

    /** A reader at depth 2 on a "p:" name; other members give defaults. */
    static class Target extends ParagraphCollection {
        public int getDepth() { return 2; }
        public String getPrefix() { return "p"; }
        /**
         * Returns urn: followed by the name, or an empty string for the empty name, which the
         * filter turns into null.
         */
        public String resolveEnvVariable(String name) { return name.isEmpty() ? "" : "urn:" + name; }
        /**
         * The test only calls getDepth, getPrefix and lookupNamespace on the filter; these members
         * just fill out the base class with default values.
         */
        public String getBaseUri() { return null; }
        public String getLocalNamePart() { return null; }
        public String getNamespaceUri() { return null; }
        public String getQualifiedName() { return null; }
        public int getAttributeCount() { return 0; }
        public String getXmlLang() { return null; }
        public boolean hasValue() { return false; }
        public boolean isEmptyElement() { return false; }
        public char getQuoteChar() { return '"'; }
        public int getLineNumber() { return 0; }
        public int getLinePosition() { return 0; }
        public String getEnvVariable(String name) { return null; }
        public boolean isNameValid(String name) { return false; }
        public void setCharPosition(int value) { }
        public boolean isWhitespaceRequired() { return false; }
        public boolean isAtEnd() { return false; }
        public boolean isStandalone() { return false; }
        public boolean isDefaulted() { return false; }
        public boolean isResolved() { return false; }
        public boolean isClosed() { return false; }
        public void skipToEnd() { }
        public int getPosition() { return 0; }
        public KeywordSource getCurrentNode() { return null; }
        public boolean isTextOnly() { return false; }
        public void resetCursor() { }
        public boolean isDocumentElement() { return false; }
        public int getChildCount() { return 0; }
        public int getIndexCount() { return 0; }
        public ICollectionWrapper<String, String> getEntryAt(int index) { return null; }
        public String getKeyValue(String key) { return null; }
        public ColorHolder getColorHolder() { return null; }
        public void flushPending() { }
        public boolean isPendingFlushed() { return false; }
    }
}
