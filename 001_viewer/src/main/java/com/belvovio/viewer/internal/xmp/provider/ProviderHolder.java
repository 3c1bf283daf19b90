package com.belvovio.viewer.internal.xmp.provider;

import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DateTimeNow;

/**
 * The Class ProviderHolder
 */
public final class ProviderHolder {
    /**
     * The provider
     */
    private static InfoSource provider = new DefaultInfoSource();

    /**
     * Gets the information from the provider.
     *
     * @return DateTimeNow
     */
    public static DateTimeNow getProvider() {
        // Nothing is cached here: every call asks the current provider again, so two calls may
        // return different values.
        return provider.getInfo();
    }
}
