/*
 * Registers the two flood fill mode names with EnumHelper when the class is first initialized,
 * mapping them to the Integer values 0 and 1.
 */
package com.belvovio.viewer.internal.components.vendor.office.impl.enums;

import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;

/**
 * Fill modes of the EXTFLOODFILL record.
 */
public final class ExtFloodFillMode extends EnumHelper {
    private ExtFloodFillMode() {
    }

    static {
        EnumHelper.register(new EnumHelper.ValueEnumInfo(ExtFloodFillMode.class, Integer.class) {
            {
                addValue("FLOODFILLBORDER", 0);
                addValue("FLOODFILLSURFACE", 1);
            }
        });
    }
}
