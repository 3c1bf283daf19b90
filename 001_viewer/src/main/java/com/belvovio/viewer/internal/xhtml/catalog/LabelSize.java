package com.belvovio.viewer.internal.xhtml.catalog;

/**
 * Gives a named output target its stream.
 */
public interface LabelSize {
    void allocate(NamedOutputTarget target);
}
