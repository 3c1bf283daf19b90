/*
 * Checks the xmp5 metadata model. With the header nulled, serialize writes the rdf:RDF body
 * followed by an end='r' trailer, and deepCopy serializes the same. A second schema for a
 * namespace is refused. It also covers type-namespace declarations and the typed setters for GUID
 * and boolean values, which store parsed objects and fall back to the original text.
 */
package com.belvovio.viewer.internal.xmp5;

import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import org.junit.jupiter.api.Test;

import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class XmpMetadataTest {
  static final String DC = "http://purl.org/dc/elements/1.1/";

  @Test
  void serializeAndDeepCopy() {
    XmpMetadata md = new XmpMetadata();
    // No header or wrapper comes before the body in the expected output.
    md.setHeader(null);
    XmpSchema dc = new XmpSchema("dc", DC);
    dc.addValue("dc:format", "image/png");
    md.addSchema(dc);
    String expected = "\n<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\" >\n"
      + "<rdf:Description xmlns:dc=\"" + DC + "\">\n<dc:format>image/png</dc:format></rdf:Description>\n\n"
      + "</rdf:RDF>\n<?xpacket end='r'?>";
    assertEquals(expected, md.serialize());
    assertEquals(expected, md.deepCopy().serialize());
    // The prefix differs but the namespace matches, so the add is refused.
    assertThrows(ArgumentException.class, () -> md.addSchema(new XmpSchema("d", DC)));
  }

  @Test
  void separatesTypeNamespaces() {
    XmpSchema dc = new XmpSchema("dc", DC);
    dc.addTypeNamespace("a", "u");
    dc.addTypeNamespace("b", "v");
    assertEquals(" xmlns:a=\"u\" xmlns:b=\"v\"", dc.getComplexTypesNamespaces());
  }

  @Test
  void typedValuesFallBackToText() {
    XmpSchema schema = new XmpSchema("x", "http://example.com/x/");
    String guid = "123e4567-e89b-12d3-a456-426614174000";
    // A valid GUID is stored as a UUID and written back in the same form.
    schema.setXmpGuid("x:id", guid);
    schema.setXmpGuid("x:bad", "not a guid");
    // true is stored as a Boolean and written as True, while text that cannot be parsed stays a
    // String and is written as given.
    schema.setXmpBoolean("x:flag", "true");
    schema.setXmpBoolean("x:maybe", "perhaps");
    assertEquals(UUID.fromString(guid), schema.get_Item("x:id"));
    assertEquals("not a guid", schema.get_Item("x:bad"));
    assertEquals(true, schema.get_Item("x:flag"));
    assertEquals("perhaps", schema.get_Item("x:maybe"));
    assertEquals("\n<x:id>" + guid + "</x:id>\n<x:bad>not a guid</x:bad>\n<x:flag>True</x:flag>\n<x:maybe>perhaps</x:maybe>",
      schema.getXmlValue());
  }
}
