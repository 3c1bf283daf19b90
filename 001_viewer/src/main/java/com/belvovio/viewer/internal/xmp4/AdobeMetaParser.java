/*
 * Contract for finding an adobe metadata wrapper in a loaded document and reading it into
 * ANSI_ENCODING.
 */
package com.belvovio.viewer.internal.xmp4;

import com.belvovio.viewer.internal.c.a.ps.internal.xml.ShapeWrapper;
import com.belvovio.viewer.internal.xmp5.ANSI_ENCODING;

public interface AdobeMetaParser {
  boolean hasAdobeMeta(ShapeWrapper xmlDocument);
  ANSI_ENCODING parseAdobeMeta(ShapeWrapper xmlDocument);
}
