/*
 * Registers the bitmap compression names and their integer codes with EnumHelper in a static block
 * that runs once, when the class is initialized. The codes run from 0 to 5 and then from 11 to 13,
 * so 6 to 10 have no name here.
 */
package com.belvovio.viewer.internal.imaging.core.shared.metafile.enums;

import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;

/**
 * Compression of a device-independent bitmap.
 */
public final class Compression extends EnumHelper {
    private Compression() {
    }

    static {
        EnumHelper.register(new EnumHelper.ValueEnumInfo(Compression.class, Integer.class) {
            {
                addValue("BI_RGB", 0);
                addValue("BI_RLE8", 1);
                addValue("BI_RLE4", 2);
                addValue("BI_BITFIELDS", 3);
                addValue("BI_JPEG", 4);
                addValue("BI_PNG", 5);
                addValue("BI_CMYK", 11);
                addValue("BI_CMYKRLE8", 12);
                addValue("BI_CMYKRLE4", 13);
            }
        });
    }
}
