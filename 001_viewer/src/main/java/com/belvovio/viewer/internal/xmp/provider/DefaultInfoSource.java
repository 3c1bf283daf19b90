package com.belvovio.viewer.internal.xmp.provider;

import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DateTimeNow;

/**
 * The Class DefaultInfoSource
 */
public class DefaultInfoSource implements InfoSource {
    /**
     * Gets the information of DateTimeNow.
     *
     * @return DateTimeNow
     */
    @Override
    public final DateTimeNow getInfo() {
        // Declared final so subclasses cannot override it; each call invokes DateTimeNow.now()
        // afresh.
        return DateTimeNow.now();
    }
}
