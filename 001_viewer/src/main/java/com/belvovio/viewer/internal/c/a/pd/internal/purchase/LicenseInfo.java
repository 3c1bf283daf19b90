package com.belvovio.viewer.internal.c.a.pd.internal.purchase;

import com.belvovio.viewer.internal.c.a.pd.internal.sources.LayoutContext;

/**
 * The licence level: 0 evaluation, 1 licensed. No licence is available, so the level is 0.
 */
public final class LicenseInfo {
    private LicenseInfo() {
    }

    public static int getLicenseLevel() {
        return 0;
    }

    /**
     * The level for a converter kind; without a licence it is 0 for every kind.
     */
    public static int getLevelFor(LayoutContext kind) {
        return getLicenseLevel();
    }
}
