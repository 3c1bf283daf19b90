/*
 * Registers two background mode names with codes 1 and 2 in EnumHelper from a static initialiser;
 * the private constructor prevents instances.
 */
package com.belvovio.viewer.internal.external.graphics.imaging.core.enums;

import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;

/**
 * Background modes of the SETBKMODE record.
 */
public final class BkModes extends EnumHelper {
    private BkModes() {
    }

    static {
        EnumHelper.register(new EnumHelper.ValueEnumInfo(BkModes.class, Integer.class) {
            {
                addValue("TRANSPARENT", 1);
                addValue("OPAQUE", 2);
            }
        });
    }
}
