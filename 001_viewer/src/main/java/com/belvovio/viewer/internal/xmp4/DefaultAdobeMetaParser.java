/*
 * Finds the single x:xmpmeta element bound to adobe:ns:meta/ and copies its attributes into an
 * ANSI_ENCODING, routing x:xmptk to the toolkit property. hasAdobeMeta and parseAdobeMeta share
 * findXmpMeta, so parseAdobeMeta returns null in exactly the cases where hasAdobeMeta is false.
 */
package com.belvovio.viewer.internal.xmp4;

import com.belvovio.viewer.internal.c.a.ps.errors.Countable;
import com.belvovio.viewer.internal.c.a.ps.internal.Exceptions.ArgumentNullException;
import com.belvovio.viewer.internal.c.a.ps.internal.array.StringFormatter;
import com.belvovio.viewer.internal.c.a.ps.internal.xml.CoverFill;
import com.belvovio.viewer.internal.c.a.ps.internal.xml.SparklineGroupCollection;
import com.belvovio.viewer.internal.c.a.ps.internal.xml.ShapeWrapper;
import com.belvovio.viewer.internal.c.a.ps.internal.xml.NodeList;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.xmp5.ANSI_ENCODING;

public class DefaultAdobeMetaParser extends PairOperandsB implements AdobeMetaParser {

  private static final String ADOBE_NAMESPACE = "adobe:ns:meta/";

  @Override
  public boolean hasAdobeMeta(ShapeWrapper xmlDocument) {
    return findXmpMeta(xmlDocument) != null;
  }

  @Override
  public ANSI_ENCODING parseAdobeMeta(ShapeWrapper xmlDocument) {
    SparklineGroupCollection xmpMetaElement = findXmpMeta(xmlDocument);

    if (xmpMetaElement == null) {
      return null;
    }

    if (!ADOBE_NAMESPACE.equals(xmpMetaElement.getNamespaceURI())) {
      throw new Countable(StringFormatter.format("XmpMeta does not contain correct URI. XMP: {0}", new Object[]{xmlDocument.getOuterXml()}));
    }

    ANSI_ENCODING wrapper = new ANSI_ENCODING();

    if (xmpMetaElement.hasAttributes()) {
      for (CoverFill it : (Iterable<CoverFill>) xmpMetaElement.getAttributes()) {
        // Matched by qualified name, so the prefix must be exactly x. An empty toolkit value is
        // stored as null.
        if ("x:xmptk".equals(it.getName())) {
          wrapper.setXmpToolkit(StringFormatter.isNullOrEmpty(it.getValue()) ? null : it.getValue());
        } else {
          // Every attribute other than x:xmptk is kept under its qualified name with its raw
          // value.
          wrapper.addAttribute(it.getName(), it.getValue());
        }
      }
    }

    return wrapper;
  }

  private SparklineGroupCollection findXmpMeta(ShapeWrapper xmlDocument) {
    if (xmlDocument == null) {
      throw new ArgumentNullException("xmlDocument");
    }

    NodeList xmpMetaElements = xmlDocument.getElementsByTagName("x:xmpmeta");

    // Zero matches and several matches both count as absent. For example, two x:xmpmeta elements
    // give null; the first one is not picked.
    if (xmpMetaElements.getCount() != 1) {
      return null;
    }

    // TypeHelper.as gives null when the node is not of that type, which is treated as absent too.
    SparklineGroupCollection xmpMetaElement = TypeHelper.as(xmpMetaElements.item( 0 ),  SparklineGroupCollection.class);

    if (xmpMetaElement == null) {
      return null;
    }

    // An x:xmpmeta element whose prefix maps to another URI is treated as missing rather than as
    // an error.
    if (!ADOBE_NAMESPACE.equals(xmpMetaElement.getNamespaceURI())) {
      return null;
    }

    return xmpMetaElement;
  }
}
