package com.belvovio.viewer.caching;

/**
 * Marks result types whose instances may be stored in a cache and handed out again.
 */
public interface CacheableMarker {
}
