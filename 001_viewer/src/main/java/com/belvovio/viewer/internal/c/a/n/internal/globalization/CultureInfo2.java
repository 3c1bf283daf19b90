package com.belvovio.viewer.internal.c.a.n.internal.globalization;

/**
 * Culture whose conventions decide how numbers are written. Only the invariant culture exists; it
 * does not depend on the machine's locale.
 */
public final class CultureInfo2 {
    private static final CultureInfo2 INVARIANT = new CultureInfo2();

    private CultureInfo2() {
    }

    public static CultureInfo2 getInvariantCulture() {
        return INVARIANT;
    }
    /**
     * Same as {@link #getInvariantCulture()}.
     */
    public static CultureInfo2 getInvariant() {
        return INVARIANT;
    }
}
