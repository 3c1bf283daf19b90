/*
 * Contract for reading the closing packet trailer of a loaded XMP document.
 */
package com.belvovio.viewer.internal.xmp;

import com.belvovio.viewer.internal.xml.ArrayBase;
import com.belvovio.viewer.internal.xmp.core.XmpTrailer;

interface XmpTrailerReader {
    XmpTrailer readTrailer(ArrayBase xmlDocument);
}
