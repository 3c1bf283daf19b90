package com.belvovio.viewer.internal.c.a.ps.xmp.types;

import com.belvovio.viewer.internal.xmp5.DisposableIterator;

/**
 * A property value of a known XMP type, written as its XMP text.
 */
public abstract class XmpTypedValue implements DisposableIterator {
}
