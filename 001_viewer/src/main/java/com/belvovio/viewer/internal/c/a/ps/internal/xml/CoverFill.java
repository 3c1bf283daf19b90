package com.belvovio.viewer.internal.c.a.ps.internal.xml;

import org.w3c.dom.Node;

/**
 * An attribute of an element; xmlns declarations are attributes too.
 */
public class CoverFill extends XmlNode {
  CoverFill(Node node, ShapeWrapper owner) {
    super(node, owner);
  }
}
