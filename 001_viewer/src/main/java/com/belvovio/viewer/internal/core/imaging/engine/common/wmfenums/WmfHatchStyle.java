/*
 * Registers six hatch style names with EnumHelper as Integer values 0 to 5 when the class is first
 * initialized; it has no instances.
 */
package com.belvovio.viewer.internal.core.imaging.engine.common.wmfenums;

import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;

/**
 * Hatch patterns of a hatched WMF brush.
 */
public final class WmfHatchStyle extends EnumHelper {
    private WmfHatchStyle() {
    }

    static {
        // The anonymous subclass's instance initializer adds the values in order before the object
        // reaches register.
        EnumHelper.register(new EnumHelper.ValueEnumInfo(WmfHatchStyle.class, Integer.class) {
            {
                addValue("HS_HORIZONTAL", 0);
                addValue("HS_VERTICAL", 1);
                addValue("HS_FDIAGONAL", 2);
                addValue("HS_BDIAGONAL", 3);
                addValue("HS_CROSS", 4);
                addValue("HS_DIAGCROSS", 5);
            }
        });
    }
}
