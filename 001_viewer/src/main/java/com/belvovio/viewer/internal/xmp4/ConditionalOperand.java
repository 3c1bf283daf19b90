package com.belvovio.viewer.internal.xmp4;

import com.belvovio.viewer.internal.c.a.ps.errors.Countable;
import com.belvovio.viewer.internal.c.a.ps.internal.Exceptions.ArgumentNullException;
import com.belvovio.viewer.internal.c.a.ps.internal.array.StringFormatter;
import com.belvovio.viewer.internal.collections2.StringIndex;
import com.belvovio.viewer.internal.c.a.ps.internal.xml.ScriptTagResolver;
import com.belvovio.viewer.internal.c.a.ps.internal.xml.ShapeWrapper;
import com.belvovio.viewer.internal.c.a.ps.internal.xml.XmlNode;
import com.belvovio.viewer.internal.xmp5.XmpPacketTrailer;

/**
 * Reads the closing xpacket processing instruction of a packet and turns its "end" attribute into
 * an {@link XmpPacketTrailer}.
 */
class ConditionalOperand extends PairOperandsB implements XmpTrailerParser {
  /**
   * Index 0 ("r") is read-only and index 1 ("w") writable.
   */
  private static final StringIndex readWriteModes = new StringIndex("r", "w");

  /**
   * Only the last child of the document is examined (or the one before it when the last is
   * whitespace). A missing trailer, another name, or an "end" value other than r or w (in any
   * case) throws Countable.
   */
  @Override
  public XmpPacketTrailer parseTrailer(ShapeWrapper xmlDocument) {
    if (xmlDocument == null) {
      throw new ArgumentNullException("xmlDocument");
    }
    XmlNode piNode = xmlDocument.getLastChild();
    if (piNode != null && piNode.getNodeType() == 13) {
      piNode = piNode.getPreviousSibling();
    }
    if (piNode == null || piNode.getNodeType() != 7) {
      throw invalid("Trailer not found", xmlDocument);
    }
    ScriptTagResolver xpacketNode = (ScriptTagResolver) piNode;
    if (!StringFormatter.areEqual(xpacketNode.getName(), "xpacket", (short) 5)) {
      throw invalid("Invalid trailer", xmlDocument);
    }
    String[] endValue = {null};
    if (!piAttributeReader.tryGetAttribute(xpacketNode, "end", endValue)) {
      throw invalid("Read-write attribute not found", xmlDocument);
    }
    // Present but empty is an invalid trailer rather than a missing attribute.
    if (StringFormatter.isNullOrEmpty(endValue[0])) {
      throw invalid("Invalid trailer", xmlDocument);
    }
    switch (readWriteModes.indexOf(endValue[0].toLowerCase())) {
      case 0:
        return new XmpPacketTrailer(false);
      case 1:
        return new XmpPacketTrailer(true);
      default:
        throw invalid("Invalid read-write attribute", xmlDocument);
    }
  }

  private static Countable invalid(String reason, ShapeWrapper xmlDocument) {
    return new Countable(StringFormatter.format("Invalid XMP structure. {0}. XMP: {1}",
      new Object[]{reason, xmlDocument.getOuterXml()}));
  }
}
