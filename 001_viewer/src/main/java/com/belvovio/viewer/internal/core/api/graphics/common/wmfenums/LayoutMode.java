/*
 * Registers three layout names with EnumHelper when the class is initialized, with the Integer
 * values 0, 1 and 8.
 */
package com.belvovio.viewer.internal.core.api.graphics.common.wmfenums;

import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;

/**
 * Layouts of the SETLAYOUT record.
 */
public final class LayoutMode extends EnumHelper {
    private LayoutMode() {
    }

    static {
        EnumHelper.register(new EnumHelper.ValueEnumInfo(LayoutMode.class, Integer.class) {
            {
                addValue("LAYOUT_LTR", 0);
                addValue("LAYOUT_RTL", 1);
                // 8 shares no bit with 1, yet a combined value such as 9 is not registered.
                addValue("LAYOUT_BITMAPORIENTATIONPRESERVED", 8);
            }
        });
    }
}
