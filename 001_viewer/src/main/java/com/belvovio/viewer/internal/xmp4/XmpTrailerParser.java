/*
 * Contract for reading the packet trailer of a loaded document; XmpDomReader treats its failures
 * as no trailer.
 */
package com.belvovio.viewer.internal.xmp4;

import com.belvovio.viewer.internal.c.a.ps.internal.xml.ShapeWrapper;
import com.belvovio.viewer.internal.xmp5.XmpPacketTrailer;

public interface XmpTrailerParser {

  XmpPacketTrailer parseTrailer(ShapeWrapper xmlDocument);
}
