/*
 * Contract for validating an XMP header; lenientBom decides whether a missing byte order marker
 * fails.
 */
package com.belvovio.viewer.internal.xmp4;

import com.belvovio.viewer.internal.c.a.ps.internal.xml.ShapeWrapper;
import com.belvovio.viewer.internal.xmp5.CellType;

public interface XmpHeaderParser {

  CellType parseHeader(ShapeWrapper xmlDocument, boolean lenientBom);
}
