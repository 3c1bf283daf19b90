/*
 * Registers ten brush style names with EnumHelper, each mapped to an Integer from 0 to 9; the
 * class has no instances, and its only work is done by the static block.
 */
package com.belvovio.viewer.internal.core.imaging.engine.common.wmfenums;

import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;

/**
 * Brush styles of a WMF brush object.
 */
public final class WmfBrushStyle extends EnumHelper {
    /**
     * Private, so the class is never instantiated.
     */
    private WmfBrushStyle() {
    }

    static {
        // Runs once, when the class is first initialized.
        EnumHelper.register(new EnumHelper.ValueEnumInfo(WmfBrushStyle.class, Integer.class) {
            {
                addValue("BS_SOLID", 0);
                addValue("BS_NULL", 1);
                addValue("BS_HATCHED", 2);
                addValue("BS_PATTERN", 3);
                addValue("BS_INDEXED", 4);
                addValue("BS_DIBPATTERN", 5);
                addValue("BS_DIBPATTERNPT", 6);
                addValue("BS_PATTERN8X8", 7);
                addValue("BS_DIBPATTERN8X8", 8);
                addValue("BS_MONOPATTERN", 9);
            }
        });
    }
}
