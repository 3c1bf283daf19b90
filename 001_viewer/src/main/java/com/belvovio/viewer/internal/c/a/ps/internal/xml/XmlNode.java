/*
 * Wraps one org.w3c.dom node of a ShapeWrapper and answers navigation, naming and serialization
 * calls from it. wrap picks the wrapper class from the DOM node type and backs the navigation
 * methods here, so elements come back as SparklineGroupCollection and the document as its
 * ShapeWrapper. A wrapper with no DOM node stands for an XML declaration.
 */
package com.belvovio.viewer.internal.c.a.ps.internal.xml;

import com.belvovio.viewer.internal.c.a.ps.internal.Exceptions.Xml.XmlException;
import org.w3c.dom.Node;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import java.io.StringWriter;

/**
 * A node of a {@link ShapeWrapper} document, over an org.w3c.dom node. Node types follow the
 * .NET numbering: 1 element, 2 attribute, 3 text, 7 processing instruction, 8 comment,
 * 9 document, 13 whitespace-only text, 17 XML declaration.
 */
public class XmlNode {
  /**
   * Null only for a synthesized declaration; getNodeType and getName treat that case as 17 and
   * "xml".
   */
  Node node;
  ShapeWrapper owner;

  XmlNode(Node node, ShapeWrapper owner) {
    this.node = node;
    this.owner = owner;
  }

  static XmlNode wrap(Node node, ShapeWrapper owner) {
    if (node == null) {
      return null;
    }
    switch (node.getNodeType()) {
      case Node.ELEMENT_NODE:
        return new SparklineGroupCollection(node, owner);
      case Node.ATTRIBUTE_NODE:
        return new CoverFill(node, owner);
      case Node.PROCESSING_INSTRUCTION_NODE:
        return new ScriptTagResolver(node, owner);
      case Node.DOCUMENT_NODE:
        // The document node maps back to the owner, so walking up from the root element ends at
        // the ShapeWrapper itself.
        return owner;
      default:
        return new XmlNode(node, owner);
    }
  }

  public int getNodeType() {
    if (node == null) {
      return 17;
    }
    // Whitespace-only text reports 13 instead of DOM's 3; other DOM codes pass through and match
    // the numbering above for the types it lists.
    if (node.getNodeType() == Node.TEXT_NODE && node.getNodeValue().isBlank()) {
      return 13;
    }
    return node.getNodeType();
  }

  /**
   * Qualified name; the target of a processing instruction, "#text" for text.
   */
  public String getName() {
    return node == null ? "xml" : node.getNodeName();
  }

  public String getLocalName() {
    // Nodes made by non-namespace DOM calls have no local name, so the full node name is used.
    return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
  }

  public String getPrefix() {
    return node.getPrefix() == null ? "" : node.getPrefix();
  }

  public String getNamespaceURI() {
    return node.getNamespaceURI() == null ? "" : node.getNamespaceURI();
  }

  public String getValue() {
    return node.getNodeValue();
  }

  public String getInnerText() {
    return node.getTextContent();
  }

  public ShapeWrapper getOwnerDocument() {
    return owner;
  }

  public XmlNode getParentNode() {
    return wrap(node.getParentNode(), owner);
  }

  public XmlNode getFirstChild() {
    return wrap(node.getFirstChild(), owner);
  }

  public XmlNode getLastChild() {
    return wrap(node.getLastChild(), owner);
  }

  public XmlNode getPreviousSibling() {
    return wrap(node.getPreviousSibling(), owner);
  }

  public boolean hasChildNodes() {
    return node.hasChildNodes();
  }

  public NodeList getChildNodes() {
    return new NodeList(node.getChildNodes(), owner);
  }

  public String getOuterXml() {
    return toXml(node);
  }

  public String getInnerXml() {
    StringBuilder sb = new StringBuilder();
    // Each child is serialized on its own and the strings are joined, so the element's own tags
    // are left out.
    for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
      sb.append(toXml(child));
    }
    return sb.toString();
  }

  static String toXml(Node node) {
    try {
      // An identity transform with the declaration turned off; a new transformer is made on each
      // call.
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      StringWriter writer = new StringWriter();
      transformer.transform(new DOMSource(node), new StreamResult(writer));
      return writer.toString();
    } catch (TransformerException ex) {
      throw new XmlException(ex.getMessage(), ex);
    }
  }
}
