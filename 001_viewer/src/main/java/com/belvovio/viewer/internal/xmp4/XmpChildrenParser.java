/*
 * Contract for building an XmpSchemaCollection from a loaded document; XmpDomReader copies each
 * entry into XmpMetadata.
 */
package com.belvovio.viewer.internal.xmp4;

import com.belvovio.viewer.internal.c.a.ps.internal.xml.ShapeWrapper;
import com.belvovio.viewer.internal.xmp5.XmpSchemaCollection;

public interface XmpChildrenParser {
  XmpSchemaCollection parseChildren(ShapeWrapper xmlDocument);
}
