package com.belvovio.viewer.internal.core.common.lib.internal.resources2;

import com.belvovio.viewer.internal.c.a.a.c.misc.StringComparer;

import java.util.Comparator;

/**
 * Gives the key comparer of the XMP property maps: ordinal, case-sensitive comparison.
 */
public final class ConnectorShape {
    private ConnectorShape() {
    }

    public static Comparator<String> getComparer() {
        return StringComparer.getDefaultComparer();
    }
}
