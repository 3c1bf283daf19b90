/*
 * Parses XMP packets with XmpMetadataReader into XmpMetadata and checks both the schemas found and
 * the XML that toXml writes back. Descriptions that share a namespace are merged into one schema.
 * A structure given as elements with parseType Resource, or as attributes, is written back as
 * nested elements, and extra attribute namespaces are declared in the output. The failure cases
 * cover a missing rdf:RDF root and text that is not XML, with and without throwOnError. The last
 * test checks how a trailer or header that does not match is handled.
 */
package com.belvovio.viewer.internal.xmp;

import com.belvovio.viewer.internal.c.a.ps.errors.Countable;
import com.belvovio.viewer.internal.xmp.core.XmpMetadata;
import com.belvovio.viewer.internal.xmp.core.XmpSchema;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class XmpMetadataReaderTest {
    private static final String DC = "http://purl.org/dc/elements/1.1/";
    /**
     * The begin attribute of the header holds a byte order mark, which the last test removes; the
     * two Descriptions both use the dc namespace.
     */
    private static final String PACKET = "<?xpacket begin=\"\uFEFF\" id=\"W5M0MpCehiHzreSzNTczkc9d\"?>\n"
            + "<x:xmpmeta xmlns:x=\"adobe:ns:meta/\" x:xmptk=\"TK 1.0\">"
            + "<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\">\n"
            + " <rdf:Description rdf:about=\"\" xmlns:dc=\"" + DC + "\"><dc:format>image/png</dc:format>\n"
            + "  <dc:subject><rdf:Bag>\n <rdf:li>a</rdf:li><rdf:li>b</rdf:li></rdf:Bag></dc:subject></rdf:Description>\n"
            + " <rdf:Description rdf:about=\"\" xmlns:dc=\"" + DC + "\"><dc:title>T</dc:title></rdf:Description>"
            + "</rdf:RDF></x:xmpmeta>\n<?xpacket end=\"w\"?>";
    private static final String MM = "http://ns.adobe.com/xap/1.0/mm/";
    /**
     * %s receives the property markup, placed inside a single Description that declares the xmpMM
     * and stRef prefixes.
     */
    private static final String STRUCTURE = "<x:xmpmeta xmlns:x=\"adobe:ns:meta/\">"
            + "<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\"><rdf:Description rdf:about=\"\""
            + " xmlns:xmpMM=\"" + MM + "\" xmlns:stRef=\"http://ns.adobe.com/xap/1.0/sType/ResourceRef#\">%s"
            + "</rdf:Description></rdf:RDF></x:xmpmeta>";
    /**
     * This is the form toXml writes for DerivedFrom: each field as a child element followed by a
     * newline.
     */
    private static final String DERIVED_FROM = "<xmpMM:DerivedFrom><stRef:instanceID>i1</stRef:instanceID>\n"
            + "<stRef:documentID>d1</stRef:documentID>\n</xmpMM:DerivedFrom>";

    @Test
    void readsPacketAndMergesSchemasOfOneNamespace() {
        XmpMetadata metadata = new XmpMetadataReader(PACKET).read();

        // Both dc Descriptions end up in a single schema.
        assertEquals(1, metadata.getSchemas().length);
        XmpSchema dc = metadata.findSchema(DC);
        assertEquals("dc", dc.getPrefix());
        // The properties are joined in document order, each preceded by a newline, and the
        // whitespace inside the Bag is dropped.
        assertEquals("\n<dc:format>image/png</dc:format>"
                + "\n<dc:subject><rdf:Bag><rdf:li>a</rdf:li><rdf:li>b</rdf:li></rdf:Bag></dc:subject>"
                + "\n<dc:title>T</dc:title>", dc.getXmlValue());
        String xml = metadata.toXml();
        // The header is rewritten with a space before ?>, and xmpmeta keeps its x:xmptk attribute.
        assertTrue(xml.startsWith("<?xpacket begin=\"\uFEFF\" id=\"W5M0MpCehiHzreSzNTczkc9d\" ?>\n"
                + "<x:xmpmeta xmlns:x=\"adobe:ns:meta/\" x:xmptk=\"TK 1.0\">"), xml);
        assertTrue(xml.endsWith("</x:xmpmeta>\n<? end=''?>"), xml);
    }

    @Test
    void keepsStructureWrittenAsElements() {
        XmpMetadata metadata = new XmpMetadataReader(String.format(STRUCTURE, "<xmpMM:DerivedFrom rdf:parseType=\"Resource\">"
                + "<stRef:instanceID>i1</stRef:instanceID><stRef:documentID>d1</stRef:documentID></xmpMM:DerivedFrom>")).read();
        // parseType Resource does not appear in the output; the fields are written under
        // DerivedFrom as in DERIVED_FROM.
        assertEquals("\n" + DERIVED_FROM, metadata.findSchema(MM).getXmlValue());
        assertTrue(metadata.toXml().contains(DERIVED_FROM), metadata.toXml());
    }

    @Test
    void writesStructureReadFromAttributesWithItsFields() {
        XmpMetadata metadata = new XmpMetadataReader(String.format(STRUCTURE,
                "<xmpMM:DerivedFrom stRef:instanceID=\"i1\" stRef:documentID=\"d1\"/>")).read();
        // Fields given as attributes on an empty element are written out as child elements.
        assertTrue(metadata.toXml().contains(DERIVED_FROM), metadata.toXml());
    }

    @Test
    void keepsEveryAttributeOfAPropertyAndDeclaresTheirNamespaces() {
        // t and u are declared alongside stRef so that the property's attributes can use them.
        String xml = new XmpMetadataReader(String.format(STRUCTURE.replace("xmlns:stRef", "xmlns:t=\"urn:t\" xmlns:u=\"urn:u\" xmlns:stRef"),
                "<xmpMM:P t:a=\"1\" u:c=\"2\"/>")).read().toXml();
        // Both prefixes are declared in the output, in the order they appeared in the input.
        assertTrue(xml.contains(" xmlns:t=\"urn:t\" xmlns:u=\"urn:u\">"), xml);
        // Each attribute of P becomes a child element followed by a newline.
        assertTrue(xml.contains("<xmpMM:P><t:a>1</t:a>\n<u:c>2</u:c>\n</xmpMM:P>"), xml);
    }

    @Test
    void refusesPacketsWithoutRdfRootOrNotXml() {
        // With rdf:RDF renamed there is no RDF root, and read reports this as a Countable.
        Countable noRdf = assertThrows(Countable.class,
                () -> new XmpMetadataReader(PACKET.replace("rdf:RDF", "rdf:Other")).read());
        assertTrue(noRdf.getMessage().startsWith("Invalid XMP structure. Rdf root not found."));
        // The constructor itself rejects text that is not XML, before read is ever called.
        Countable notXml = assertThrows(Countable.class, () -> new XmpMetadataReader("<a>"));
        assertEquals("Invalid requested xml: <a>", notXml.getMessage());
        // without throwOnError the malformed text is kept and read gives null
        assertNull(new XmpMetadataReader("<a>", false).read());
    }

    @Test
    void dropsBadTrailerAndHeader() {
        // With any trailer other than end="w", the trailer is dropped and the output ends at
        // </x:xmpmeta>.
        String xml = new XmpMetadataReader(PACKET.replace("end=\"w\"", "end=\"x\"")).read().toXml();
        assertTrue(xml.endsWith("</x:xmpmeta>"), xml);
        // without throwOnError a header lacking the byte order mark is not accepted
        xml = new XmpMetadataReader(PACKET.replace("\uFEFF", ""), false).read().toXml();
        assertTrue(xml.startsWith("<x:xmpmeta"), xml);
        // With throwOnError left at its default, the output for this header still has something
        // before x:xmpmeta.
        assertFalse(new XmpMetadataReader(PACKET.replace("\uFEFF", "")).read().toXml().startsWith("<x:xmpmeta"));
    }
}
