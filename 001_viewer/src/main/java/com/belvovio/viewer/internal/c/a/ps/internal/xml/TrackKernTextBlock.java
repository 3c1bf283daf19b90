/*
 * Reads XML text node by node, for callers such as ShapeWrapper.readNode. create loads the whole
 * reader into a string, and the constructor notes a leading declaration and opens a StAX reader
 * over that string. Each read() maps the next StAX event to a node type and passes over the types
 * the settings reject. The attributes of the current element are copied into a list, so
 * moveToAttribute can index them; buildNode consumes a whole subtree into DOM nodes through the
 * same cursor.
 */
package com.belvovio.viewer.internal.c.a.ps.internal.xml;

import com.belvovio.viewer.internal.c.a.ps.internal.Exceptions.Xml.XmlException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import javax.xml.XMLConstants;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A forward-only XML reader over the JDK pull parser. Node types follow the .NET numbering of
 * {@link XmlNode}; an XML declaration is reported as a first node of type 17. On an element the
 * attributes, namespace declarations first, can be visited with {@link #moveToAttribute(int)}.
 */
public class TrackKernTextBlock {
  private final XMLStreamReader reader;
  /**
   * Only its skips(nodeType) is used, to pass over node types in read().
   */
  private final EncodingParamsTable settings;
  private boolean declarationPending;
  /**
   * 0 means not started or at the end; buildNode relies on it to read the first node.
   */
  private int nodeType;
  /**
   * One entry per attribute: qualified name, value and namespace URI.
   */
  private final List<String[]> attributes = new ArrayList<>();
  /**
   * -1 while on the node itself, otherwise an index into attributes.
   */
  private int attribute = -1;

  private TrackKernTextBlock(String text, EncodingParamsTable settings) {
    this.settings = settings;
    // Same test as ShapeWrapper.loadXml: an optional byte order mark, then <?xml followed by
    // whitespace or ?.
    this.declarationPending = text.replaceFirst("^\uFEFF", "").matches("(?s)<\\?xml[\\s?].*");
    try {
      XMLInputFactory factory = XMLInputFactory.newInstance();
      // Coalescing merges adjacent character data into one event, so a run of text comes as one
      // node.
      factory.setProperty(XMLInputFactory.IS_COALESCING, true);
      factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
      // Any external resource the parser asks for resolves to an empty stream.
      factory.setXMLResolver((publicId, systemId, baseUri, namespace) -> new ByteArrayInputStream(new byte[0]));
      this.reader = factory.createXMLStreamReader(new StringReader(text));
    } catch (XMLStreamException ex) {
      throw new XmlException(ex.getMessage(), ex);
    }
  }

  public static TrackKernTextBlock create(Reader input) {
    return create(input, new EncodingParamsTable());
  }

  public static TrackKernTextBlock create(Reader input, EncodingParamsTable settings) {
    StringBuilder text = new StringBuilder();
    char[] buffer = new char[4096];
    try {
      for (int n; (n = input.read(buffer)) > 0; ) {
        text.append(buffer, 0, n);
      }
    } catch (IOException ex) {
      throw new UncheckedIOException(ex);
    }
    return new TrackKernTextBlock(text.toString(), settings);
  }

  /**
   * Moves to the next node that the settings do not pass over; false at the end.
   */
  public boolean read() {
    // Cleared first, so name and value calls describe the new node and not an attribute of the
    // previous one.
    attribute = -1;
    attributes.clear();
    // The declaration is reported before any parser event, since START_DOCUMENT maps to 0 and is
    // passed over.
    if (declarationPending) {
      declarationPending = false;
      nodeType = 17;
      return true;
    }
    try {
      while (reader.hasNext()) {
        nodeType = toNodeType(reader.next());
        // Events mapped to 0, such as the start and end of the document, are passed over whatever
        // the settings say.
        if (nodeType != 0 && !settings.skips(nodeType)) {
          if (nodeType == 1) {
            loadAttributes();
          }
          return true;
        }
      }
    } catch (XMLStreamException ex) {
      throw new XmlException(ex.getMessage(), ex);
    }
    nodeType = 0;
    return false;
  }

  public int getNodeType() {
    // While on an attribute, 2 is reported whatever the element's type.
    return attribute >= 0 ? 2 : nodeType;
  }

  /**
   * Qualified name of the element or attribute, the target of a processing instruction, "xml" for
   * the declaration, otherwise empty.
   */
  public String getName() {
    if (attribute >= 0) {
      return attributes.get(attribute)[0];
    }
    switch (nodeType) {
      case 1:
      case 15:
        return qualify(reader.getPrefix(), reader.getLocalName());
      case 7:
        return reader.getPITarget();
      case 17:
        return "xml";
      default:
        return "";
    }
  }

  public String getValue() {
    if (attribute >= 0) {
      return getAttributeValue();
    }
    switch (nodeType) {
      case 7:
        return reader.getPIData();
      case 3:
      case 4:
      case 8:
      case 13:
        return reader.getText();
      default:
        return "";
    }
  }

  public String getNamespaceURI() {
    String uri = attribute >= 0 ? attributes.get(attribute)[2] : reader.getNamespaceURI();
    return uri == null ? "" : uri;
  }

  public boolean hasAttributes() {
    return !attributes.isEmpty();
  }

  public int getAttributeCount() {
    return attributes.size();
  }

  public void moveToAttribute(int index) {
    if (index < 0 || index >= attributes.size()) {
      throw new IndexOutOfBoundsException("Attribute index " + index);
    }
    attribute = index;
  }

  /**
   * Value of the attribute the reader was moved to.
   */
  public String getAttributeValue() {
    // Without a prior moveToAttribute the index is -1 and get throws IndexOutOfBoundsException.
    return attributes.get(attribute)[1];
  }

  /**
   * Builds in the document the node the reader is on (reading the first one if not started),
   * with its content; the reader is left on its last node.
   */
  Node buildNode(Document document) {
    // A reader that has not started is moved to its first node; at the end nothing is built.
    if (nodeType == 0 && !read()) {
      return null;
    }
    switch (nodeType) {
      case 1:
        Element element = document.createElementNS(emptyToNull(reader.getNamespaceURI()), getName());
        for (String[] item : attributes) {
          element.setAttributeNS(emptyToNull(item[2]), item[0], item[1]);
        }
        // Each child call builds its own subtree and stops on that child's end element, so the 15
        // seen here is this element's own end; for <a><b/>x</a> it builds b, then the text x, then
        // stops on the end of a.
        while (read() && nodeType != 15) {
          Node child = buildNode(document);
          if (child != null) {
            element.appendChild(child);
          }
        }
        return element;
      case 3:
      case 13:
        return document.createTextNode(reader.getText());
      case 4:
        return document.createCDATASection(reader.getText());
      case 7:
        return document.createProcessingInstruction(reader.getPITarget(), reader.getPIData());
      case 8:
        return document.createComment(reader.getText());
      // Entity references, DTDs and the declaration build nothing, and the element loop drops the
      // null.
      default:
        return null;
    }
  }

  private void loadAttributes() {
    // Namespace declarations come first, as attributes named xmlns or xmlns:prefix in the XMLNS
    // namespace, then the ordinary attributes under their qualified names.
    for (int i = 0; i < reader.getNamespaceCount(); i++) {
      String prefix = reader.getNamespacePrefix(i);
      String name = prefix == null || prefix.isEmpty() ? "xmlns" : "xmlns:" + prefix;
      attributes.add(new String[]{name, reader.getNamespaceURI(i), XMLConstants.XMLNS_ATTRIBUTE_NS_URI});
    }
    for (int i = 0; i < reader.getAttributeCount(); i++) {
      attributes.add(new String[]{qualify(reader.getAttributePrefix(i), reader.getAttributeLocalName(i)),
        reader.getAttributeValue(i), reader.getAttributeNamespace(i)});
    }
  }

  private int toNodeType(int event) {
    switch (event) {
      case XMLStreamConstants.START_ELEMENT:
        return 1;
      case XMLStreamConstants.END_ELEMENT:
        return 15;
      case XMLStreamConstants.PROCESSING_INSTRUCTION:
        return 7;
      case XMLStreamConstants.CHARACTERS:
        // Character data made only of whitespace is reported as 13 rather than 3.
        return reader.isWhiteSpace() ? 13 : 3;
      case XMLStreamConstants.SPACE:
        return 13;
      case XMLStreamConstants.CDATA:
        return 4;
      case XMLStreamConstants.COMMENT:
        return 8;
      case XMLStreamConstants.ENTITY_REFERENCE:
        return 5;
      case XMLStreamConstants.DTD:
        return 10;
      default:
        return 0;
    }
  }

  private static String qualify(String prefix, String localName) {
    return prefix == null || prefix.isEmpty() ? localName : prefix + ":" + localName;
  }

  /**
   * DOM methods take null, not an empty string, for no namespace.
   */
  private static String emptyToNull(String value) {
    return value == null || value.isEmpty() ? null : value;
  }
}
