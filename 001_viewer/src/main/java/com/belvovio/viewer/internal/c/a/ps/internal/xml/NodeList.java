package com.belvovio.viewer.internal.c.a.ps.internal.xml;

/**
 * The nodes of a document found by a query, or the children of a node.
 */
public class NodeList {
  private final org.w3c.dom.NodeList nodes;
  private final ShapeWrapper owner;

  NodeList(org.w3c.dom.NodeList nodes, ShapeWrapper owner) {
    this.nodes = nodes;
    this.owner = owner;
  }

  public int getCount() {
    return nodes.getLength();
  }

  public XmlNode item(int index) {
    return XmlNode.wrap(nodes.item(index), owner);
  }
}
