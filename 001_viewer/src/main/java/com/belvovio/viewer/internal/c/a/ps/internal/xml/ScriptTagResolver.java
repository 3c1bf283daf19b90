package com.belvovio.viewer.internal.c.a.ps.internal.xml;

import org.w3c.dom.Node;

/**
 * A processing instruction: its name is the target and its value the text after it.
 */
public class ScriptTagResolver extends XmlNode {
  ScriptTagResolver(Node node, ShapeWrapper owner) {
    super(node, owner);
  }
}
