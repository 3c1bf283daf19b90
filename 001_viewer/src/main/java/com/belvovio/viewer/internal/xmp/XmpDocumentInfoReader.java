/*
 * Contract for reading an XmpHeader from a loaded XMP document, with an unknown-extensions flag.
 */
package com.belvovio.viewer.internal.xmp;

import com.belvovio.viewer.internal.xml.ArrayBase;
import com.belvovio.viewer.internal.xmp.core.XmpHeader;

interface XmpDocumentInfoReader {
    XmpHeader read(ArrayBase xmlDocument, boolean readUnknownExtensions);
}
