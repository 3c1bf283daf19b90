package com.belvovio.viewer.internal.external.library.imaging.xmp.types;

/**
 * A value that gives its own XMP text, ready to be written as element content.
 */
public interface XmpStructuredValue {
    String toXmpString();
}
