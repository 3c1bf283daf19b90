/*
 * Reads processing instruction attributes by wrapping the instruction's text in a throwaway
 * element and parsing it with the owner document's readNode. The XML parser therefore handles
 * quoting and entities. tryGetAttributeFromString first builds a small document around raw text to
 * obtain a real instruction node, then takes the same path. hasAttribute keeps only the boolean.
 * Values are returned through the first slot of the caller's one-element array.
 */
package com.belvovio.viewer.internal.xmp4;

import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.c.a.ps.internal.Exceptions.ArgumentNullException;
import com.belvovio.viewer.internal.c.a.ps.internal.Exceptions.Xml.XmlException;
import com.belvovio.viewer.internal.c.a.ps.errors.Countable;
import com.belvovio.viewer.internal.c.a.ps.internal.array.StringFormatter;
import com.belvovio.viewer.internal.c.a.ps.internal.io.Comparison;
import com.belvovio.viewer.internal.c.a.ps.internal.xml.SparklineGroupCollection;
import com.belvovio.viewer.internal.c.a.ps.internal.xml.ScriptTagResolver;
import com.belvovio.viewer.internal.c.a.ps.internal.xml.ShapeWrapper;
import com.belvovio.viewer.internal.c.a.ps.internal.xml.TrackKernTextBlock;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

/**
 * Uses xml document to read attribute value.
 */
public class XmlPiAttributeReader implements PiAttributeReader {

  @Override
  public boolean tryGetAttribute(ScriptTagResolver processingInstruction, String attributeName, String[] values) {
    if (processingInstruction == null) {
      throw new ArgumentNullException("processingInstruction");
    }

    // The owner document is required because readNode is called on it.
    if (processingInstruction.getOwnerDocument() == null) {
      throw new ArgumentException("OwnerDocument is null");
    }

    if (StringFormatter.isNullOrEmpty(attributeName)) {
      throw new ArgumentNullException("attributeName");
    }

    // Cleared first so that every false return leaves null in the slot, including a parse failure.
    values[0] = null;

    try {
      // For example, the text begin="x" id="abc" becomes <pi begin="x" id="abc"/>. The element
      // name is arbitrary.
      String sb = StringFormatter.concat(new String[]{"<pi ", processingInstruction.getValue(), "/>"});
      TrackKernTextBlock r = TrackKernTextBlock.create(new Comparison(sb));

      SparklineGroupCollection node = (SparklineGroupCollection) processingInstruction.getOwnerDocument().readNode(r);

      if (node == null) {
        return false;
      }

      // The result comes from hasAttribute, so an attribute that is present with an empty value
      // still returns true.
      values[0] = node.getAttribute(attributeName);

      return node.hasAttribute(attributeName);
    } catch (XmlException ex) {
      return false;
    }
  }

  @Override
  public boolean tryGetAttributeFromString(String piValue, String attributeName, String[] values) {
    if (StringFormatter.isNullOrEmpty(piValue)) {
      throw new ArgumentNullException("piValue");
    }

    if (StringFormatter.isNullOrEmpty(attributeName)) {
      throw new ArgumentNullException("attributeName");
    }

    // Builds an opening xpacket instruction, one element and a closing xpacket instruction, so the
    // text loads as a document with a single root.
    String sb = StringFormatter.format("<?xpacket {0} ?>\n<fakeNode>test</fakeNode>\n<?xpacket?>", new Object[]{piValue});
    ShapeWrapper fakeDocument = new ShapeWrapper();
    try {
      fakeDocument.loadXml(sb);
    } catch (XmlException ex) {
      // Unlike tryGetAttribute, a parse failure here throws. One example is a value containing ?>,
      // which ends the instruction early.
      throw new Countable("Invalid xml", ex);
    }

    // The first child is the opening xpacket instruction built above.
    return tryGetAttribute(TypeHelper.as(fakeDocument.getFirstChild(),  ScriptTagResolver.class), attributeName, values);
  }

  @Override
  public boolean hasAttribute(ScriptTagResolver processingInstruction, String attributeName) {
    String[] temp = new String[]{null};
    return tryGetAttribute(processingInstruction, attributeName, temp);
  }
}
