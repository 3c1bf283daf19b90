/*
 * Exercises the xmp3 metadata model: building a packet from header, trailer and meta wrapper,
 * serializing it and deep-copying it. It also covers the rules for typed values, namespaces and
 * duplicate schemas. toXml nests each schema's rdf:Description inside rdf:RDF, inside the
 * x:xmpmeta element, between the xpacket header and trailer. Typed schemas parse values in
 * addValue and fall back to text, while get_Item hands back the parsed object.
 */
package com.belvovio.viewer.internal.xmp3;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.external.library.imaging.xmp.schemas.basic.XmpBasicSchema;
import com.belvovio.viewer.internal.external.library.imaging.xmp.schemas.dublincore.DublinCoreSchema;
import org.junit.jupiter.api.Test;

class XmpMetadataTest {
    private static final String DC = "http://purl.org/dc/elements/1.1/";

    @Test
    void writesPacketAndDeepCopyWritesTheSame() {
        // The trailer built with true serializes as end='w', and the meta string becomes the
        // x:xmptk attribute.
        XmpMetadata metadata = new XmpMetadata(new XmpHeader(), new XmpPacketTrailer(true), new XmpMeta("TK 1.0"));
        XmpSchema dc = new XmpSchema("dc", DC);
        dc.addValue("dc:format", "image/png");
        metadata.addSchema(dc);
        XmpBasicSchema basic = new XmpBasicSchema();
        basic.addValue("xmp:Rating", "5");
        // Extra type namespaces are declared on the schema's rdf:Description after its own xmlns,
        // even though no value here uses them.
        basic.addComplexTypeNamespace("stRef", "http://ns.adobe.com/xap/1.0/sType/ResourceRef#");
        metadata.addSchema(basic);

        String xml = metadata.toXml();
        assertEquals("<?xpacket begin=\"\uFEFF\" id=\"W5M0MpCehiHzreSzNTczkc9d\"?>\n"
                + "<x:xmpmeta xmlns:x=\"adobe:ns:meta/\" x:xmptk=\"TK 1.0\">\n"
                + "<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\" >\n"
                + "<rdf:Description xmlns:dc=\"" + DC + "\">\n<dc:format>image/png</dc:format></rdf:Description>\n"
                + "<rdf:Description xmlns:xmp=\"http://ns.adobe.com/xap/1.0/\" xmlns:stRef=\"http://ns.adobe.com/xap/1.0/sType/ResourceRef#\">\n"
                + "<xmp:Rating>5</xmp:Rating></rdf:Description>\n\n"
                + "</rdf:RDF>\n</x:xmpmeta>\n<?xpacket end='w'?>", xml);
        // The copy serializes identically, and changing a schema found in the copy leaves the
        // original's output unchanged, so the schemas are copied rather than shared.
        XmpMetadata copy = metadata.deepCopy();
        assertEquals(xml, copy.toXml());
        copy.findSchema(DC).addValue("dc:title", "changed");
        assertEquals(xml, metadata.toXml());
    }

    @Test
    void typedValuesFallBackToTextAndComeBackUnwrapped() {
        XmpBasicSchema basic = new XmpBasicSchema();
        // The date with an offset is parsed into an OffsetDateTime, while text that is neither a
        // date nor a number stays a String.
        basic.addValue("xmp:CreateDate", "2020-05-17T10:20+02:00");
        basic.addValue("xmp:ModifyDate", "yesterday");
        basic.addValue("xmp:Rating", "five");
        // The angle bracket and the ampersand are escaped on output.
        basic.addValue("xmp:Label", "a<b & c");
        assertEquals(java.time.OffsetDateTime.parse("2020-05-17T10:20+02:00"), basic.get_Item("xmp:CreateDate"));
        assertEquals("yesterday", basic.get_Item("xmp:ModifyDate"));
        assertEquals("five", basic.get_Item("xmp:Rating"));
        assertEquals("\n<xmp:CreateDate>2020-05-17T10:20+02:00</xmp:CreateDate>\n<xmp:ModifyDate>yesterday</xmp:ModifyDate>"
                + "\n<xmp:Rating>five</xmp:Rating>\n<xmp:Label>a&lt;b &amp; c</xmp:Label>", basic.getXmlValue());

        DublinCoreSchema dc = new DublinCoreSchema();
        // A contributor is stored as a String array even when one name is given, and is written as
        // a single-item rdf:Bag.
        dc.addValue("dc:contributor", "Ann");
        assertArrayEquals(new String[]{"Ann"}, (String[]) dc.get_Item("dc:contributor"));
        assertEquals("\n<dc:contributor><rdf:Bag><rdf:li>Ann</rdf:li></rdf:Bag></dc:contributor>", dc.getXmlValue());
    }

    @Test
    void separatesTypeNamespacesAndSkipsNullSchemas() {
        XmpSchema dc = new XmpSchema("dc", DC);
        // Each added pair becomes an xmlns attribute with a leading space, in insertion order.
        dc.addComplexTypeNamespace("a", "u");
        dc.addComplexTypeNamespace("b", "v");
        assertEquals(" xmlns:a=\"u\" xmlns:b=\"v\"", dc.getComplexTypesNamespaces());
        XmpSchemaList list = new XmpSchemaList();
        // A null schema is accepted without error, and lookup by namespace still finds the schema
        // added after it.
        list.addSchema(null);
        list.addSchema(dc);
        assertEquals(dc, list.findByNamespace(DC));
    }

    @Test
    void refusesEmptyKeysAndSecondSchemaOfANamespace() {
        XmpMetadata metadata = new XmpMetadata();
        metadata.addSchema(new DublinCoreSchema());
        // Duplicates are judged by namespace: a plain schema with another prefix but the Dublin
        // Core URI is refused.
        assertThrows(ArgumentException.class, () -> metadata.addSchema(new XmpSchema("x", DC)));
        // Empty property names and empty namespace lookups both throw ArgumentException.
        assertThrows(ArgumentException.class, () -> new DublinCoreSchema().addValue("", "v"));
        assertThrows(ArgumentException.class, () -> metadata.hasSchema(""));
    }
}
