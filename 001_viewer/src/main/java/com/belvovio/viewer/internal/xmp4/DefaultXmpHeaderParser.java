/*
 * Checks that the document starts with an xpacket processing instruction and returns a CellType
 * built from that instruction's id attribute. begin and id are read through the inherited
 * piAttributeReader. A wrong first node, a wrong instruction name, or a missing byte order marker
 * under strict mode throws Countable with the document's outer XML.
 */
package com.belvovio.viewer.internal.xmp4;

import com.belvovio.viewer.internal.c.a.ps.errors.Countable;
import com.belvovio.viewer.internal.c.a.ps.internal.Exceptions.ArgumentNullException;
import com.belvovio.viewer.internal.c.a.ps.internal.array.StringFormatter;
import com.belvovio.viewer.internal.c.a.ps.internal.xml.ScriptTagResolver;
import com.belvovio.viewer.internal.c.a.ps.internal.xml.ShapeWrapper;
import com.belvovio.viewer.internal.xmp5.CellType;

public class DefaultXmpHeaderParser extends PairOperandsB implements XmpHeaderParser {
  @Override
  public CellType parseHeader(ShapeWrapper xmlDocument, boolean lenientBom) {
    if (xmlDocument == null) {
      throw new ArgumentNullException("xmlDocument");
    }

    // Node type 7 is a processing instruction. Anything else as the first child fails here, a
    // comment for example.
    if (xmlDocument.getFirstChild().getNodeType() != 7) {
      throw new Countable(StringFormatter.format("Invalid xmp header. Xmp package should start from PI header. XMP: {0}", new Object[]{xmlDocument.getOuterXml()}));
    }

    ScriptTagResolver headerPi = (ScriptTagResolver) xmlDocument.getFirstChild();

    if (!StringFormatter.areEqual(headerPi.getName(), "xpacket", (short) 5)) {
      throw new Countable(StringFormatter.format("Invalid xmp header. Xmp package should start from xpacket PI. XMP: {0}", new Object[]{xmlDocument.getOuterXml()}));
    }

    boolean contains = false;
    String[] temp = new String[]{null};

    // The return values are ignored, so a missing id gives a CellType with a null guid.
    piAttributeReader.tryGetAttribute(headerPi, "begin", temp);
    String byteOrderMarker = temp[0];
    String[] temp2 = new String[]{null};
    piAttributeReader.tryGetAttribute(headerPi, "id", temp2);
    String guid = temp2[0];
    // Only a begin value equal to U+FEFF counts. A missing begin, or any other value, passes when
    // lenientBom is true and throws when it is false.
    if (!StringFormatter.isNullOrEmpty(byteOrderMarker)) {
      contains = "\uFEFF".equals(byteOrderMarker);
    }

    if (!contains && !lenientBom) {
      throw new Countable(StringFormatter.format("Invalid xmp header. Byte order marker not found. XMP: {0}", new Object[]{xmlDocument.getOuterXml()}));
    }

    return new CellType(guid);
  }
}
