package com.belvovio.viewer.internal.xhtml.catalog;

import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;

/**
 * Enumeration of the document types an export can write.
 */
public class ArcTo extends EnumHelper {
    /**
     * XHTML 1.0 Transitional.
     */
    public static final int XHTML = 0;
    /**
     * HTML 4.01.
     */
    public static final int HTML = 1;

    private ArcTo() {
    }

    static {
        EnumHelper.register(new EnumHelper.ValueEnumInfo(ArcTo.class, Integer.class) {
            {
                addValue("XHTML", XHTML);
                addValue("HTML", HTML);
            }
        });
    }
}
