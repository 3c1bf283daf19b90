package com.belvovio.viewer.internal.external.graphics.imaging.core.enums;

import com.belvovio.viewer.internal.core.api.graphics.common.wmfenums.RasterOperation;

/**
 * Finds a named raster operation by its operation index, bits 16 to 23 of the 32-bit code, for
 * records that store the index without the operation code.
 */
public final class RasterOperations {
    private RasterOperations() {
    }

    /**
     * Puts the full code of the operation whose index rop carries in result[0]; false when no
     * named operation has that index.
     */
    public static boolean tryGetValue(long[] result, long rop) {
        for (long value : RasterOperation.VALUES) {
            if ((value >> 16) == (rop >> 16 & 0xFF)) {
                result[0] = value;
                return true;
            }
        }
        return false;
    }
}
