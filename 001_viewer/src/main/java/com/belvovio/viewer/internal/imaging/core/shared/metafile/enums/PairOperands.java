/*
 * Registers the bit-count names with EnumHelper when the class is initialized. The digit in each
 * name counts up by one, while the values run 0, 1, 4, 8, 16, 24 and 32: for example,
 * BI_BITCOUNT_4 maps to 0x10, which is 16.
 */
package com.belvovio.viewer.internal.imaging.core.shared.metafile.enums;

import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;

/**
 * Bits per pixel of a device-independent bitmap (BitCount).
 */
public final class PairOperands extends EnumHelper {
    private PairOperands() {
    }

    static {
        EnumHelper.register(new EnumHelper.ValueEnumInfo(PairOperands.class, Integer.class) {
            {
                addValue("BI_BITCOUNT_0", 0);
                addValue("BI_BITCOUNT_1", 1);
                addValue("BI_BITCOUNT_2", 4);
                addValue("BI_BITCOUNT_3", 8);
                addValue("BI_BITCOUNT_4", 0x10);
                addValue("BI_BITCOUNT_5", 0x18);
                addValue("BI_BITCOUNT_6", 0x20);
            }
        });
    }
}
