package com.belvovio.viewer.internal.core.api.graphics.common.wmfenums;

import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;
import com.belvovio.viewer.internal.chart.area.render.TypeUtil;

/**
 * The named ternary raster operations of the blit records, as 32-bit codes: the operation index
 * in bits 16 to 23, its operation code in the low word.
 */
public final class RasterOperation extends EnumHelper {
    private static final String[] NAMES = {"BLACKNESS", "NOTSRCERASE", "NOTSRCCOPY", "SRCERASE", "DSTINVERT", "PATINVERT",
            "SRCINVERT", "SRCAND", "MERGEPAINT", "MERGECOPY", "SRCCOPY", "SRCPAINT", "PATCOPY", "PATPAINT", "WHITENESS"};
    public static final long[] VALUES = {0x00000042L, 0x001100A6L, 0x00330008L, 0x00440328L, 0x00550009L, 0x005A0049L,
            0x00660046L, 0x008800C6L, 0x00BB0226L, 0x00C000CAL, 0x00CC0020L, 0x00EE0086L, 0x00F00021L, 0x00FB0A09L, 0x00FF0062L};

    private RasterOperation() {
    }

    static {
        EnumHelper.register(new EnumHelper.ValueEnumInfo(RasterOperation.class, Long.class) {
            {
                for (int i = 0; i < VALUES.length; i++) {
                    addValue(NAMES[i], VALUES[i]);
                }
            }
        });
    }

    /**
     * Puts value in result[0] and tells whether it is one of the operations above.
     */
    public static boolean tryParse(long[] result, long value) {
        result[0] = value;
        return EnumHelper.isDefined(TypeUtil.toClrType(RasterOperation.class), value);
    }
}
