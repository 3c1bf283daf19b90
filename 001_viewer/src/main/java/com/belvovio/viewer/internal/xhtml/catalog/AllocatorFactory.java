package com.belvovio.viewer.internal.xhtml.catalog;

import com.belvovio.viewer.internal.c.a.n.internal.layout2.PathConsumer;

/**
 * Gives every kind of output target its stream; an implementation serves as the resource
 * provider of an export.
 */
public interface AllocatorFactory extends PathConsumer {
    void allocate(IndexedOutputTarget target);
}
