package com.belvovio.viewer.internal.xhtml.catalog;

/**
 * Gives a plain output target its stream.
 */
public interface BaseRecord {
    void allocate(PlainOutputTarget target);
}
