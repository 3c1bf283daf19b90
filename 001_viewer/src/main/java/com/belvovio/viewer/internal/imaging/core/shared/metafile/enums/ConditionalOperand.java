/*
 * Registers pen style names and their codes with EnumHelper when the class is initialized. Styles
 * take 0 to 8, end caps take 0x100 and 0x200, and joins take 0x1000 and 0x2000. The three groups
 * use separate bits, so one value can carry a style, an end cap and a join together: PS_DASH
 * combined with PS_ENDCAP_FLAT gives 0x201.
 */
package com.belvovio.viewer.internal.imaging.core.shared.metafile.enums;

import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;

/**
 * Pen styles of a WMF pen object.
 */
public final class ConditionalOperand extends EnumHelper {
    private ConditionalOperand() {
    }

    static {
        EnumHelper.register(new EnumHelper.ValueEnumInfo(ConditionalOperand.class, Integer.class) {
            {
                addValue("PS_SOLID", 0);
                addValue("PS_DASH", 1);
                addValue("PS_DOT", 2);
                addValue("PS_DASHDOT", 3);
                addValue("PS_DASHDOTDOT", 4);
                addValue("PS_NULL", 5);
                addValue("PS_INSIDEFRAME", 6);
                addValue("PS_USERSTYLE", 7);
                addValue("PS_ALTERNATE", 8);
                addValue("PS_ENDCAP_SQUARE", 0x100);
                addValue("PS_ENDCAP_FLAT", 0x200);
                addValue("PS_JOIN_BEVEL", 0x1000);
                addValue("PS_JOIN_MITER", 0x2000);
            }
        });
    }
}
