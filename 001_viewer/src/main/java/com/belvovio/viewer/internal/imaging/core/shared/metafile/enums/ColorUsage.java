/*
 * Registers the three colour-usage names with EnumHelper when the class is initialized, mapping
 * them to 0, 1 and 2. The private constructor keeps the class from being instantiated.
 */
package com.belvovio.viewer.internal.imaging.core.shared.metafile.enums;

import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;

/**
 * How the colour table of a DIB is used.
 */
public final class ColorUsage extends EnumHelper {
    private ColorUsage() {
    }

    static {
        EnumHelper.register(new EnumHelper.ValueEnumInfo(ColorUsage.class, Integer.class) {
            {
                addValue("DIB_RGB_COLORS", 0);
                addValue("DIB_PAL_COLORS", 1);
                addValue("DIB_PAL_INDICES", 2);
            }
        });
    }
}
