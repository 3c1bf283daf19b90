/*
 * Contract for an optional XmpMeta reader; callers check supports before calling read on the same
 * document.
 */
package com.belvovio.viewer.internal.xmp;

import com.belvovio.viewer.internal.xml.ArrayBase;
import com.belvovio.viewer.internal.xmp.core.XmpMeta;

interface XmpSchemaReader {
    boolean supports(ArrayBase xmlDocument);
    XmpMeta read(ArrayBase xmlDocument);
}
