/*
 * Registers four stretch mode names with EnumHelper when the class is initialized, as the Integer
 * values 1 to 4; 0 and anything above 4 are not registered.
 */
package com.belvovio.viewer.internal.core.api.graphics.common.wmfenums;

import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;

/**
 * Stretch modes of the SETSTRETCHBLTMODE record.
 */
public final class StretchMode extends EnumHelper {
    private StretchMode() {
    }

    static {
        EnumHelper.register(new EnumHelper.ValueEnumInfo(StretchMode.class, Integer.class) {
            {
                addValue("BLACKONWHITE", 1);
                addValue("WHITEONBLACK", 2);
                addValue("COLORONCOLOR", 3);
                addValue("HALFTONE", 4);
            }
        });
    }
}
