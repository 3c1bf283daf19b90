package com.belvovio.viewer.internal.xmp.provider;

import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DateTimeNow;

/**
 * The Interface InfoSource
 */
public interface InfoSource {
    /**
     * Gets the information.
     *
     * @return DateTimeNow
     */
    DateTimeNow getInfo();
}
