package com.belvovio.viewer.internal.xps2;

/**
 * Where a document came from: an XPS package, an APS stream, or made new in memory.
 */
public enum DocumentKind {
    XPS,
    APS,
    EMPTY
}
