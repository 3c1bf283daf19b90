package com.belvovio.viewer.internal.xhtml.catalog;

/**
 * Gives a cache-aware output target its stream.
 */
public interface BigNumber {
    void allocate(CacheAwareAllocator target);
}
