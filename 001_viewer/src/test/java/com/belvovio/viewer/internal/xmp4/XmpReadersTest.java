/*
 * Compares the two XMP packet readers and the helpers they rely on. XmpDomReader parses a whole
 * packet, from bytes or a string, into header, x:xmpmeta wrapper, rdf:RDF root, trailer and
 * schemas with typed values. XmpStreamReader reads only the envelope: it leaves {0} slots in the
 * wrapper and root and returns no schemas. Further tests cover the errors each reader raises, the
 * processing-instruction attribute parser used for header and trailer, and ShapeWrapper.readNode
 * returning an XML declaration as the first node.
 */
package com.belvovio.viewer.internal.xmp4;

import com.belvovio.viewer.internal.c.a.ps.errors.Countable;
import com.belvovio.viewer.internal.c.a.ps.internal.Exceptions.ArgumentNullException;
import com.belvovio.viewer.internal.c.a.ps.internal.xml.ShapeWrapper;
import com.belvovio.viewer.internal.c.a.ps.internal.xml.TrackKernTextBlock;
import com.belvovio.viewer.internal.c.a.ps.internal.xml.XmlNode;
import com.belvovio.viewer.internal.exceptions.ArgumentOutOfRangeException;
import com.belvovio.viewer.internal.xmp5.XmpMetadata;
import com.belvovio.viewer.internal.xmp5.XmpSchema;
import org.junit.jupiter.api.Test;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class XmpReadersTest {
  static final String RDF = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";
  /**
   * A complete packet: a header, a wrapper with a toolkit attribute, one Description holding a
   * simple value and a two-item Bag, and an end="w" trailer in double quotes.
   */
  static final String PACKET = "<?xpacket begin=\"\uFEFF\" id=\"W5M0MpCehiHzreSzNTczkc9d\"?>\n"
    + "<x:xmpmeta xmlns:x=\"adobe:ns:meta/\" x:xmptk=\"TK 1.0\"><rdf:RDF xmlns:rdf=\"" + RDF + "\">\n"
    + " <rdf:Description rdf:about=\"\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\">\n"
    + "  <dc:format>image/png</dc:format>\n"
    + "  <dc:subject><rdf:Bag> <rdf:li>a</rdf:li> <rdf:li>b</rdf:li> </rdf:Bag></dc:subject>\n"
    + " </rdf:Description></rdf:RDF></x:xmpmeta>\n<?xpacket end=\"w\"?>";

  @Test
  void domReaderReadsAllParts() {
    XmpMetadata md = new XmpDomReader(PACKET.getBytes(StandardCharsets.UTF_8)).getMetadata();
    assertEquals("<?xpacket begin=\"\uFEFF\" id=\"W5M0MpCehiHzreSzNTczkc9d\"?>", md.getHeader().getXmlValue());
    assertTrue(md.getWrapper().getXmlValue().contains("x:xmptk=\"TK 1.0\""));
    // The trailer is written back with single quotes, whatever quoting the input used.
    assertEquals("<?xpacket end='w'?>", md.getTrailer().getXmlValue());
    assertEquals(RDF, md.getRdfRoot().getNamespace("rdf"));
    XmpSchema[] schemas = md.getSchemas();
    assertEquals(1, schemas.length);
    assertEquals("image/png", schemas[0].get_Item("dc:format"));
    // Whitespace between Bag items is ignored, and the items come back as a String array.
    assertArrayEquals(new String[]{"a", "b"}, (String[]) schemas[0].get_Item("dc:subject"));
  }

  @Test
  void domReaderKeepsStructureWrittenAsElements() {
    // Swaps the simple value for a parseType Resource structure that declares its own namespace on
    // the element.
    String packet = PACKET.replace("<dc:format>image/png</dc:format>", "<dc:source rdf:parseType=\"Resource\""
      + " xmlns:stRef=\"http://ns.adobe.com/xap/1.0/sType/ResourceRef#\"><stRef:instanceID>i1</stRef:instanceID>"
      + "<stRef:documentID>d1</stRef:documentID></dc:source>");
    String xml = new XmpDomReader(packet).getMetadata().serialize();
    // The output has no parseType on dc:source and puts each child on its own line, so the
    // structure survives as nested elements rather than text.
    assertTrue(xml.contains("<dc:source><stRef:instanceID>i1</stRef:instanceID>\n"
      + "<stRef:documentID>d1</stRef:documentID>\n</dc:source>"), xml);
  }

  @Test
  void domReaderRefusals() {
    // With false as the second argument, a document that is not XMP gives null metadata; with the
    // default it throws Countable when metadata is requested.
    assertNull(new XmpDomReader("<a/>", false).getMetadata());
    assertThrows(Countable.class, () -> new XmpDomReader("<a/>").getMetadata());
    // Malformed XML already fails in the constructor, and empty bytes are refused with
    // ArgumentOutOfRangeException.
    assertThrows(Countable.class, () -> new XmpDomReader("<a>"));
    assertThrows(ArgumentOutOfRangeException.class, () -> new XmpDomReader(new byte[0]));
    // A trailer other than r/w is dropped, the rest still parses.
    assertNull(new XmpDomReader(PACKET.replace("end=\"w\"", "end=\"x\"")).getMetadata().getTrailer());
  }

  @Test
  void streamReaderReadsEnvelopeOnly() {
    XmpMetadata md = new XmpStreamReader(PACKET).getMetadata();
    assertEquals("<?xpacket begin=\"\uFEFF\" id=\"W5M0MpCehiHzreSzNTczkc9d\"?>", md.getHeader().getXmlValue());
    // The stream reader keeps {0} where the body would go, in both the wrapper and the rdf:RDF
    // root.
    assertEquals("<x:xmpmeta xmlns:x=\"adobe:ns:meta/\" x:xmptk=\"TK 1.0\">{0}\n</x:xmpmeta>", md.getWrapper().getXmlValue());
    assertEquals("<?xpacket end='w'?>", md.getTrailer().getXmlValue());
    assertEquals("\n<rdf:RDF xmlns:rdf=\"" + RDF + "\" >\n{0}\n</rdf:RDF>", md.getRdfRoot().getXmlValue());
    assertEquals(0, md.getSchemas().length);
  }

  @Test
  void streamReaderRefusals() {
    // An XML declaration before the packet header is rejected as an invalid header.
    Countable declaration = assertThrows(Countable.class,
      () -> new XmpStreamReader("<?xml version=\"1.0\"?>" + PACKET).getMetadata());
    assertTrue(declaration.getMessage().startsWith("Invalid XMP structure. Invalid header."));
    // A second rdf:RDF element after the first is refused, as is a second trailer after the
    // packet.
    String twoRoots = PACKET.replace("</rdf:RDF>", "</rdf:RDF><rdf:RDF xmlns:rdf=\"" + RDF + "\"/>");
    Countable twice = assertThrows(Countable.class, () -> new XmpStreamReader(twoRoots).getMetadata());
    assertTrue(twice.getMessage().startsWith("Only one rdf:RDF element"));
    Countable trailers = assertThrows(Countable.class, () -> new XmpStreamReader(PACKET + "<?xpacket end=\"r\"?>").getMetadata());
    assertTrue(trailers.getMessage().startsWith("Invalid XMP structure. The second trailer"));
  }

  @Test
  void piAttributeReader() {
    XmlPiAttributeReader reader = new XmlPiAttributeReader();
    String[] value = {null};
    // The value comes back through the one-element array; both quote styles are accepted, and the
    // BOM in the begin attribute does not disturb parsing.
    assertTrue(reader.tryGetAttributeFromString("begin=\"\uFEFF\" id='abc'", "id", value));
    assertEquals("abc", value[0]);
    // A missing attribute returns false, but an empty input string throws ArgumentNullException.
    assertFalse(reader.tryGetAttributeFromString("begin=\"\uFEFF\" id='abc'", "end", value));
    assertThrows(ArgumentNullException.class, () -> reader.tryGetAttributeFromString("", "id", value));
  }

  @Test
  void readNodeBuildsDeclarationFirst() {
    ShapeWrapper document = new ShapeWrapper();
    // When the text starts with an XML declaration, readNode returns that node first; without one,
    // the first element comes back.
    XmlNode declaration = document.readNode(TrackKernTextBlock.create(new StringReader("<?xml version=\"1.0\"?><a/>")));
    assertEquals(17, declaration.getNodeType());
    assertEquals("xml", declaration.getName());
    assertEquals("a", document.readNode(TrackKernTextBlock.create(new StringReader("<a/>"))).getName());
  }
}
