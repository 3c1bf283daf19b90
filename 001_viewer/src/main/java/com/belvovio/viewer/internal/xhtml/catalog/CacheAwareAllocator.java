package com.belvovio.viewer.internal.xhtml.catalog;

/**
 * Defines an output target for a resource that several documents may share.
 */
public class CacheAwareAllocator extends OutputTarget {
}
