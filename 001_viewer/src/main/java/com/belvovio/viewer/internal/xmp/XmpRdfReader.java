package com.belvovio.viewer.internal.xmp;

import com.belvovio.viewer.internal.xml.ArrayBase;
import com.belvovio.viewer.internal.imaging.core.lib.common.xmp.XmpRdfRoot;

/**
 * Reads the RDF root, or returns null when it cannot be located.
 */
interface XmpRdfReader {
    XmpRdfRoot readRdf(ArrayBase xmlDocument);
}
