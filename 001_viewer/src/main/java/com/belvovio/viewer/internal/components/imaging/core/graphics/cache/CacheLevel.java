package com.belvovio.viewer.internal.components.imaging.core.graphics.cache;

/**
 * Whether fetched resources may come from a cache.
 */
public class CacheLevel {
    private final boolean useCaches;

    public CacheLevel(boolean useCaches) {
        this.useCaches = useCaches;
    }

    public boolean isUseCaches() {
        return useCaches;
    }
}
