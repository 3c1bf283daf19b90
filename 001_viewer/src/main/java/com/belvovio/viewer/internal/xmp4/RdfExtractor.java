/*
 * Contract for pulling the rdf:RDF root of a loaded XMP document into an XmpRdfRoot.
 */
package com.belvovio.viewer.internal.xmp4;

import com.belvovio.viewer.internal.c.a.ps.internal.xml.ShapeWrapper;
import com.belvovio.viewer.internal.xmp5.XmpRdfRoot;

public interface RdfExtractor {

  XmpRdfRoot extract(ShapeWrapper xmlDocument);
}
