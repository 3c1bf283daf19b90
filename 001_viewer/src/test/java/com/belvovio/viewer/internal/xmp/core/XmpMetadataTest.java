/*
 * Checks that XMP schemas turn string values into typed values and write them back as XML. The
 * first test fills a basic schema, a PDF schema and a generic schema holding an array. It adds
 * them to one metadata object whose header was set to null, then compares the whole serialized RDF
 * body. The media-management schema is serialized on its own. The second test shows the fallback:
 * text that fails to parse as a date, number or boolean is still written as given, a DateValue
 * built directly refuses bad text, and a second Dublin Core schema cannot join the same metadata.
 */
package com.belvovio.viewer.internal.xmp.core;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.exceptions.NotSupportedException2;
import com.belvovio.viewer.internal.xmp.core.schema.basic.XmpBasicSchema;
import com.belvovio.viewer.internal.xmp.core.schema.dublincore.DublinCoreSchema;
import com.belvovio.viewer.internal.xmp.core.schema.mediamanagement.MediaManagementSchema;
import com.belvovio.viewer.internal.xmp.core.schema.pdf.PdfSchema;
import com.belvovio.viewer.internal.xmp.core.value.types.DateValue;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class XmpMetadataTest {
    @Test
    void writesSchemasWithTypedValues() {
        XmpMetadata metadata = new XmpMetadata();
        // The expected string below starts at the rdf:RDF element, with no packet header before
        // it.
        metadata.setHeader(null);
        XmpBasicSchema basic = new XmpBasicSchema("xmp", "http://ns.adobe.com/xap/1.0/");
        basic.addValue("xmp:createdate", "2020-05-17");
        basic.addValue("xmp:metadatadate", "2020-05-17T10:30:00+02:00");
        // The value is written back as 5 without the leading space, so the rating is normalized
        // rather than copied as text.
        basic.addValue("xmp:rating", " 5");
        // A single identifier is written as an rdf:Bag holding one rdf:li, so this property is
        // serialized as an array.
        basic.addValue("xmp:identifier", "id1");
        metadata.addSchema(basic);
        PdfSchema pdf = new PdfSchema();
        // Lower-case true comes back as True in the output.
        pdf.addValue("pdf:Trapped", "true");
        metadata.addSchema(pdf);
        MediaManagementSchema mm = new MediaManagementSchema();
        mm.addValue("xmpMM:OriginalDocumentID", "uuid:0f8fad5b-d9cb-469f-a165-70867728950e");
        XmpSchema dc = new XmpSchema("dc", "http://purl.org/dc/elements/1.1/");
        // With 0 as its first argument the array is written as an rdf:Bag, and the ampersand in
        // b&c must come out as &amp;.
        dc.setProperty("dc:subject", new XmpArray(0, new String[]{"a", "b&c"}));

        // The media-management schema never joins the metadata, so it is checked through
        // getXmlValue, which gives one newline-prefixed element per value and no rdf:Description
        // around them.
        assertEquals("\n<xmpMM:OriginalDocumentID>uuid:0f8fad5b-d9cb-469f-a165-70867728950e</xmpMM:OriginalDocumentID>",
                mm.getXmlValue());
        metadata.addSchema(dc);
        // Schemas appear in the order they were added, each in its own rdf:Description carrying
        // its namespace declaration.
        assertEquals("\n<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\" >\n"
                + "<rdf:Description xmlns:xmp=\"http://ns.adobe.com/xap/1.0/\">\n"
                + "<xmp:createdate>2020-05-17</xmp:createdate>\n"
                + "<xmp:metadatadate>2020-05-17T10:30:00+02:00</xmp:metadatadate>\n"
                + "<xmp:rating>5</xmp:rating>\n"
                + "<xmp:identifier><rdf:Bag><rdf:li>id1</rdf:li></rdf:Bag></xmp:identifier></rdf:Description>\n"
                + "<rdf:Description xmlns:pdf=\"http://ns.adobe.com/pdf/1.3/\">\n<pdf:Trapped>True</pdf:Trapped></rdf:Description>\n"
                + "<rdf:Description xmlns:dc=\"http://purl.org/dc/elements/1.1/\">\n"
                + "<dc:subject><rdf:Bag><rdf:li>a</rdf:li><rdf:li>b&amp;c</rdf:li></rdf:Bag></dc:subject></rdf:Description>\n"
                + "\n</rdf:RDF>\n<? end=''?>", metadata.toXml());
    }

    @Test
    void refusesBadValuesOrFallsBackToText() {
        // A partial year-month date is accepted and kept as written.
        assertEquals("2020-05", new DateValue("2020-05").getXmlValue2());
        // Building a DateValue directly throws on text it cannot parse, while the same text added
        // through a schema below falls back to plain text.
        ArgumentException2 badDate = assertThrows(ArgumentException2.class, () -> new DateValue("x"));
        assertEquals("Invalid date format: x", badDate.getMessage());

        XmpBasicSchema basic = new XmpBasicSchema("xmp", "http://ns.adobe.com/xap/1.0/");
        basic.addValue("xmp:createdate", "x");
        basic.addValue("xmp:rating", "abc");
        PdfSchema pdf = new PdfSchema();
        pdf.addValue("pdf:Trapped", "maybe");
        MediaManagementSchema mm = new MediaManagementSchema();
        mm.addValue("xmpMM:OriginalDocumentID", "xmp.did:1");
        assertEquals("\n<xmp:createdate>x</xmp:createdate>\n<xmp:rating>abc</xmp:rating>", basic.getXmlValue());
        assertEquals("\n<pdf:Trapped>maybe</pdf:Trapped>", pdf.getXmlValue());
        assertEquals("\n<xmpMM:OriginalDocumentID>xmp.did:1</xmpMM:OriginalDocumentID>", mm.getXmlValue());
        // DerivedFrom is refused by this schema with an exception, unlike a value that merely
        // fails to parse.
        assertThrows(NotSupportedException2.class, () -> mm.addValue("xmpMM:DerivedFrom", "x"));

        XmpMetadata metadata = new XmpMetadata();
        metadata.addSchema(new DublinCoreSchema());
        // Two DublinCoreSchema instances cannot both be added; the second add throws
        // ArgumentException2.
        assertThrows(ArgumentException2.class, () -> metadata.addSchema(new DublinCoreSchema()));
    }
}
