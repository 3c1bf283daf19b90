/*
 * Loads XMP-style packets into ArrayBase, a DOM document, and walks the resulting tree. The checks
 * cover tag lookup, namespace resolution for elements and attributes, entity decoding in text, the
 * leading and trailing nodes, and round-trip serialization. The same document is then reloaded
 * with whitespace preservation off, which shows that loadXml replaces the earlier content and
 * drops whitespace-only text. A second test checks that an attribute points back to its element
 * and document and has no next sibling.
 */
package com.belvovio.viewer.internal.xml;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ArrayBaseTest {
    private static final String RDF = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";

    @Test
    void loadsAndQueriesPacket() {
        String packet = "<?xpacket begin='' id='W5'?><x:xmpmeta xmlns:x='adobe:ns:meta/'>"
                + "<rdf:RDF xmlns:rdf='" + RDF + "'><rdf:Description rdf:about='' xmlns:dc='urn:dc'>"
                + "<dc:format>a &lt; b</dc:format></rdf:Description></rdf:RDF></x:xmpmeta>\n<?xpacket end='w'?>\n";
        ArrayBase document = new ArrayBase();
        // This must be set before loading so that the newline after the closing xpacket
        // instruction is kept as a node; the last-child checks rely on it.
        document.setPreserveWhitespace(true);
        document.loadXml(packet);

        XmlNodeList rdf = document.getElementsByTagName("rdf:RDF");
        assertEquals(1, rdf.getCount());
        XmlElement rdfElement = (XmlElement) rdf.item(0);
        assertEquals(RDF, rdfElement.getNamespaceURI());
        // The xmlns declaration is itself an attribute, listed first, and its value is the
        // namespace URI.
        AttributeNode xmlns = (AttributeNode) rdfElement.getAttributes().getEnumerator().next();
        assertEquals("xmlns:rdf", xmlns.getName());
        assertEquals(RDF, xmlns.getValue());

        XmlElement description = (XmlElement) rdfElement.getFirstChild();
        // rdf:about gets its namespace from the rdf prefix declared on the ancestor rdf:RDF.
        assertEquals(RDF, description.getAttributes().item(0).getNamespaceURI());
        XPathNode format = description.getFirstChild();
        assertEquals("urn:dc", format.getNamespaceURI());
        assertEquals("format", format.getLocalName());
        // &lt; is decoded, so the element's child is a single text node holding a < b.
        assertEquals(3, format.getFirstChild().getNodeType());
        assertEquals("a < b", format.getFirstChild().getValue());

        // The first node is the opening xpacket processing instruction.
        assertEquals(7, document.getFirstNode().getNodeType());
        // The last child is the trailing newline kept by whitespace preservation, and the node
        // before it is the closing xpacket instruction.
        assertEquals(13, document.getLastChild().getNodeType());
        PiNode trailer = (PiNode) document.getLastChild().getPreviousSibling();
        assertEquals("xpacket", trailer.getName());
        assertEquals("end='w'", trailer.getValue());
        // Serialization writes attributes with double quotes but leaves instruction text as it is,
        // so only the two xpacket bodies keep single quotes; the expected string is rebuilt from
        // the input accordingly.
        assertEquals(packet.replace('\'', '"').replace("<?xpacket begin=\"\" id=\"W5\"?>", "<?xpacket begin='' id='W5'?>")
                .replace("<?xpacket end=\"w\"?>", "<?xpacket end='w'?>"), document.getOuterXml());

        document.setPreserveWhitespace(false);
        document.loadXml("<?xml version='1.0'?>\n<a> <b/> </a>");
        // After reloading, the first node is the <?xml ...?> declaration, so the earlier packet is
        // gone.
        assertEquals(17, document.getFirstNode().getNodeType());
        // With whitespace dropped, the spaces around b leave a with b as its only child.
        assertEquals(1, document.getLastChild().getChildNodes().getCount());
        assertTrue(document.getElementsByTagName("c").getCount() == 0);
    }

    @Test
    void attributeKnowsItsElementAndDocument() {
        ArrayBase document = new ArrayBase();
        document.loadXml("<a x='1'><b/></a>");
        XmlElement a = (XmlElement) document.getFirstChild();
        XPathNode x = a.getAttributes().item(0);
        assertSame(a, x.getElement());
        assertSame(document, x.getOwnerDocument());
        // Attributes are outside the child sibling chain, so the next sibling is null.
        assertNull(x.getNextSibling());
    }
}
