package com.belvovio.viewer.internal.core.common.lib.internal.resources2;

import java.util.Comparator;

/**
 * Holds the key comparer of the XMP property maps: ordinal, case-sensitive comparison.
 */
public final class ConnectorShape {
    private static final Comparator<String> ORDINAL = Comparator.naturalOrder();

    private ConnectorShape() {
    }

    public static Comparator<String> getComparer() {
        return ORDINAL;
    }
}
