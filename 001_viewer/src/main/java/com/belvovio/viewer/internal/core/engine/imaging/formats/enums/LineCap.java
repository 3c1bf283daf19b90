/*
 * Registers the line cap names with their integer values in EnumHelper when the class loads;
 * NOT_SET takes -2, apart from the run 0 to 2 of the other three.
 */
package com.belvovio.viewer.internal.core.engine.imaging.formats.enums;

import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;

/**
 * Line caps of the SETLINECAP escape.
 */
public final class LineCap extends EnumHelper {
    private LineCap() {
    }

    static {
        EnumHelper.register(new EnumHelper.ValueEnumInfo(LineCap.class, Integer.class) {
            {
                addValue("NOT_SET", -2);
                addValue("FLAT", 0);
                addValue("ROUND", 1);
                addValue("SQUARE", 2);
            }
        });
    }
}
