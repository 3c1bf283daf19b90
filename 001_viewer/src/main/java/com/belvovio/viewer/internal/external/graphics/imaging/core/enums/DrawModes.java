/*
 * Registers sixteen binary raster operation names with the integer codes 1 to 16 in EnumHelper
 * through a static initialiser, which runs once when the class is first initialised; the private
 * constructor prevents instances.
 */
package com.belvovio.viewer.internal.external.graphics.imaging.core.enums;

import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;

/**
 * Binary raster operations (foreground mix modes) of the SETROP2 record.
 */
public final class DrawModes extends EnumHelper {
    private DrawModes() {
    }

    static {
        // The anonymous subclass's instance initialiser adds every name-code pair before the info
        // object is handed to register.
        EnumHelper.register(new EnumHelper.ValueEnumInfo(DrawModes.class, Integer.class) {
            {
                // Codes run without gaps from R2_BLACK at 1 to R2_WHITE at 16, one code per name.
                addValue("R2_BLACK", 1);
                addValue("R2_NOTMERGEPEN", 2);
                addValue("R2_MASKNOTPEN", 3);
                addValue("R2_NOTCOPYPEN", 4);
                addValue("R2_MASKPENNOT", 5);
                addValue("R2_NOT", 6);
                addValue("R2_XORPEN", 7);
                addValue("R2_NOTMASKPEN", 8);
                addValue("R2_MASKPEN", 9);
                addValue("R2_NOTXORPEN", 10);
                addValue("R2_NOP", 11);
                addValue("R2_MERGENOTPEN", 12);
                addValue("R2_COPYPEN", 13);
                addValue("R2_MERGEPENNOT", 14);
                addValue("R2_MERGEPEN", 15);
                addValue("R2_WHITE", 16);
            }
        });
    }
}
