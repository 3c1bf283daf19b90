/*
 * Wraps a DOM element, reading its attributes and replacing its children with parsed text.
 * setInnerXml wraps the text in a temporary element that redeclares every namespace in scope,
 * parses it with ShapeWrapper.parse keeping whitespace, and imports the result into this element's
 * document.
 */
package com.belvovio.viewer.internal.c.a.ps.internal.xml;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * An element.
 */
public class SparklineGroupCollection extends XmlNode {
  private static final Pattern DECLARATION = Pattern.compile("^\\s*<\\?xml\\s[^>]*\\?>");

  SparklineGroupCollection(Node node, ShapeWrapper owner) {
    super(node, owner);
  }

  public boolean hasAttributes() {
    return node.hasAttributes();
  }

  /**
   * The attributes in document order, namespace declarations included.
   */
  public List<CoverFill> getAttributes() {
    NamedNodeMap map = node.getAttributes();
    List<CoverFill> result = new ArrayList<>(map.getLength());
    for (int i = 0; i < map.getLength(); i++) {
      result.add(new CoverFill(map.item(i), owner));
    }
    return result;
  }

  /**
   * The value of the attribute with this qualified name, or an empty string.
   */
  public String getAttribute(String name) {
    return ((Element) node).getAttribute(name);
  }

  public boolean hasAttribute(String name) {
    return ((Element) node).hasAttribute(name);
  }

  /**
   * Replaces the children with the nodes parsed from the text; a leading XML declaration is
   * dropped.
   */
  public void setInnerXml(String xml) {
    String body = DECLARATION.matcher(xml).replaceFirst("");
    // Parsing happens before any child is removed, so text that is not well-formed throws
    // XmlException and leaves the element unchanged; for a body <p:x/> the temp element carries
    // xmlns:p from this element's scope, so the prefix resolves.
    Node parsed = ShapeWrapper.parse("<temp" + namespaceContext(node) + ">" + body + "</temp>", true)
        .getDocumentElement();
    while (node.hasChildNodes()) {
      node.removeChild(node.getFirstChild());
    }
    for (Node child = parsed.getFirstChild(); child != null; child = child.getNextSibling()) {
      // importNode copies each parsed child deeply into this element's document, since nodes of
      // the temporary document cannot be appended here directly.
      node.appendChild(node.getOwnerDocument().importNode(child, true));
    }
  }

  private static String namespaceContext(Node start) {
    StringBuilder sb = new StringBuilder();
    Set<String> seen = new HashSet<>();
    // Walks from this element up through its element ancestors; seen.add rejects names already
    // emitted, so the nearest binding of a prefix wins over outer ones.
    for (Node n = start; n != null && n.getNodeType() == Node.ELEMENT_NODE; n = n.getParentNode()) {
      NamedNodeMap map = n.getAttributes();
      for (int i = 0; i < map.getLength(); i++) {
        String name = map.item(i).getNodeName();
        if ((name.equals("xmlns") || name.startsWith("xmlns:")) && seen.add(name)) {
          appendDeclaration(sb, name, map.item(i).getNodeValue());
        }
      }
      // Also declares the element's own prefix, which an element made with createElementNS may
      // carry without an xmlns attribute; an unprefixed element with no namespace yields xmlns="".
      String own = n.getPrefix() == null ? "xmlns" : "xmlns:" + n.getPrefix();
      String uri = n.getNamespaceURI();
      if ((uri != null || n.getPrefix() == null) && seen.add(own)) {
        appendDeclaration(sb, own, uri == null ? "" : uri);
      }
    }
    return sb.toString();
  }

  private static void appendDeclaration(StringBuilder sb, String name, String value) {
    // & is replaced first so the entities added after it are not escaped again; a"&b becomes
    // a&quot;&amp;b.
    sb.append(' ').append(name).append("=\"")
        .append(value.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"))
        .append('"');
  }
}
