package com.belvovio.viewer.internal.c.a.n.internal.layout2;

import com.belvovio.viewer.internal.xhtml.catalog.CacheAwareAllocator;
import com.belvovio.viewer.internal.xhtml.catalog.IndexedOutputTarget;
import com.belvovio.viewer.internal.xhtml.catalog.NamedOutputTarget;
import com.belvovio.viewer.internal.xhtml.catalog.PlainOutputTarget;

/**
 * Resource provider of an export: gives each resource the exporter writes (an image, a
 * sub-document) a stream and the name the document refers to it by. The target's encoding name
 * carries the resource's name on the way in; the provider sets the stream and the source name.
 */
public interface PathConsumer {
    void allocate(PlainOutputTarget target);

    void allocate(CacheAwareAllocator target);

    void allocate(NamedOutputTarget target);

    void allocate(IndexedOutputTarget target);
}
