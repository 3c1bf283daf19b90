/*
 * Contract for reading the RDF root of a loaded XMP document; callers treat null as missing.
 */
package com.belvovio.viewer.internal.xmp;

import com.belvovio.viewer.internal.xml.ArrayBase;
import com.belvovio.viewer.internal.xmp.core.RdfRoot;

interface XmpRdfReader {
    RdfRoot readRdf(ArrayBase xmlDocument);
}
