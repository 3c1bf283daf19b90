/*
 * Registers eight mapping mode names with codes 1 to 8 in EnumHelper from a static initialiser
 * that runs once, on first use of the class; the private constructor prevents instances.
 */
package com.belvovio.viewer.internal.external.graphics.imaging.core.enums;

import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;

/**
 * Mapping modes of the SETMAPMODE record.
 */
public final class MapModes extends EnumHelper {
    private MapModes() {
    }

    static {
        EnumHelper.register(new EnumHelper.ValueEnumInfo(MapModes.class, Integer.class) {
            {
                addValue("MM_TEXT", 1);
                addValue("MM_LOMETRIC", 2);
                addValue("MM_HIMETRIC", 3);
                addValue("MM_LOENGLISH", 4);
                addValue("MM_HIENGLISH", 5);
                addValue("MM_TWIPS", 6);
                addValue("MM_ISOTROPIC", 7);
                addValue("MM_ANISOTROPIC", 8);
            }
        });
    }
}
