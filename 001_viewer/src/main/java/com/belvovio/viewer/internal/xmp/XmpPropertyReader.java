package com.belvovio.viewer.internal.xmp;

import com.belvovio.viewer.internal.xml.ArrayBase;
import com.belvovio.viewer.internal.imaging.core.lib.common.xmp.XmpSchemaCollection;

/**
 * Collects the schemas holding the properties of a loaded document.
 */
interface XmpPropertyReader {
    XmpSchemaCollection readProperties(ArrayBase xmlDocument);
}
