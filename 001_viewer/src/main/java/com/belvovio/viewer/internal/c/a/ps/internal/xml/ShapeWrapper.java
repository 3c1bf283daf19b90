/*
 * Holds a DOM document and loads it from text with the namespace-aware parser set up in
 * newBuilder; parse is also used by SparklineGroupCollection for inner XML. The DOM keeps no node
 * for an XML declaration, so loadXml records whether the text began with one and getFirstChild
 * returns a node-less XmlNode for it, which reports type 17. readNode turns the nodes of a
 * TrackKernTextBlock into nodes of this document.
 */
package com.belvovio.viewer.internal.c.a.ps.internal.xml;

import com.belvovio.viewer.internal.c.a.ps.internal.Exceptions.Xml.XmlException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import java.io.IOException;
import java.io.StringReader;

/**
 * An XML document, namespace aware. Unless whitespace is preserved, whitespace-only text is
 * dropped on load. An XML declaration at the start is kept as a first child of type 17.
 */
public class ShapeWrapper extends XmlNode {
  /**
   * Only loadXml reads this, so it must be set before loading to take effect.
   */
  private boolean preserveWhitespace;
  /**
   * The synthesized declaration node, or null when the last loaded text had none; a new instance
   * starts with none.
   */
  private XmlNode declaration;

  public ShapeWrapper() {
    // this cannot be passed to the super constructor, so owner is set right after it returns.
    super(null, null);
    owner = this;
    node = newBuilder().newDocument();
  }

  public void setPreserveWhitespace(boolean value) {
    preserveWhitespace = value;
  }

  /**
   * Replaces the content with the parsed text; text that is not well-formed throws XmlException.
   */
  public void loadXml(String xml) {
    // Parsing comes first, so on XmlException both the previous content and the declaration stay
    // as they were.
    node = parse(xml, preserveWhitespace);
    // After one leading byte order mark is dropped, text counts as declared when it starts with
    // <?xml then whitespace or ?; <?xml-stylesheet ...?> does not count.
    declaration = xml.replaceFirst("^\uFEFF", "").matches("(?s)<\\?xml[\\s?].*") ? new XmlNode(null, this) : null;
  }

  @Override
  public XmlNode getFirstChild() {
    return declaration != null ? declaration : super.getFirstChild();
  }

  public NodeList getElementsByTagName(String name) {
    return new NodeList(((Document) node).getElementsByTagName(name), this);
  }

  public SparklineGroupCollection createElement(String name) {
    return new SparklineGroupCollection(((Document) node).createElement(name), this);
  }

  /**
   * Builds a node of this document from the reader's current node (the first one if the reader
   * has not started), with its attributes and content.
   */
  public XmlNode readNode(TrackKernTextBlock reader) {
    Node built = reader.buildNode((Document) node);
    // When the reader starts on the declaration, buildNode yields null, so a node-less XmlNode of
    // type 17 stands for it.
    return reader.getNodeType() == 17 ? new XmlNode(null, this) : wrap(built, this);
  }

  static Document parse(String xml, boolean preserveWhitespace) {
    try {
      Document document = newBuilder().parse(new InputSource(new StringReader(xml)));
      if (!preserveWhitespace) {
        dropWhitespace(document);
      }
      return document;
    } catch (SAXException | IOException ex) {
      throw new XmlException(ex.getMessage(), ex);
    }
  }

  private static void dropWhitespace(Node parent) {
    Node child = parent.getFirstChild();
    while (child != null) {
      // next is taken before the child may be removed, since removal detaches the child from its
      // siblings.
      Node next = child.getNextSibling();
      if (child.getNodeType() == Node.TEXT_NODE && child.getNodeValue().isBlank()) {
        parent.removeChild(child);
      } else {
        dropWhitespace(child);
      }
      child = next;
    }
  }

  private static DocumentBuilder newBuilder() {
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      // These settings turn on secure processing and turn off external entities, loading of
      // external DTDs and XInclude.
      factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      factory.setXIncludeAware(false);
      DocumentBuilder builder = factory.newDocumentBuilder();
      // Warnings are ignored; errors and fatal errors are rethrown so that parse turns them into
      // XmlException.
      builder.setErrorHandler(new ErrorHandler() {
        @Override
        public void warning(SAXParseException exception) {
        }

        @Override
        public void error(SAXParseException exception) throws SAXException {
          throw exception;
        }

        @Override
        public void fatalError(SAXParseException exception) throws SAXException {
          throw exception;
        }
      });
      return builder;
    } catch (ParserConfigurationException ex) {
      // Reached when the platform parser does not support one of the features set above.
      throw new IllegalStateException(ex);
    }
  }
}
