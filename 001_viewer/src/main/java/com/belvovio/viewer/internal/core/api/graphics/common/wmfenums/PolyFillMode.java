/*
 * Registers the two polygon fill mode names with EnumHelper when the class is initialized. Values
 * start at 1, so 0 is not a registered mode.
 */
package com.belvovio.viewer.internal.core.api.graphics.common.wmfenums;

import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;

/**
 * Polygon fill modes of the SETPOLYFILLMODE record.
 */
public final class PolyFillMode extends EnumHelper {
    private PolyFillMode() {
    }

    static {
        EnumHelper.register(new EnumHelper.ValueEnumInfo(PolyFillMode.class, Integer.class) {
            {
                addValue("ALTERNATE", 1);
                addValue("WINDING", 2);
            }
        });
    }
}
