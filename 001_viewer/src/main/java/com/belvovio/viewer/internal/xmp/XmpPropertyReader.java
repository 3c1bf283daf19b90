/*
 * Contract for reading the list of XMP schemas from a loaded document.
 */
package com.belvovio.viewer.internal.xmp;

import com.belvovio.viewer.internal.xml.ArrayBase;
import com.belvovio.viewer.internal.xmp.core.XmpSchemaList;

interface XmpPropertyReader {
    XmpSchemaList readProperties(ArrayBase xmlDocument);
}
