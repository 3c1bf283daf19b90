package com.belvovio.viewer.internal.core.ported.system.data.xml;

/**
 * The seed of string hashes, the same for the whole run.
 */
public final class SeedProvider {
    private static final int DEFAULT_ID = (int) (System.nanoTime() ^ 0x5F3759DFL);

    private SeedProvider() {
    }

    public static int getDefaultId() {
        return DEFAULT_ID;
    }
}
