/*
 * Registers the line join names with EnumHelper as Integer values: three joins from 0 to 2, plus
 * NOT_SET.
 */
package com.belvovio.viewer.internal.core.lib.imaging.formats.drawing;

import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;

/**
 * Line joins of the SETLINEJOIN escape.
 */
public final class LineJoinType extends EnumHelper {
    private LineJoinType() {
    }

    static {
        EnumHelper.register(new EnumHelper.ValueEnumInfo(LineJoinType.class, Integer.class) {
            {
                // NOT_SET is -2, outside the 0 to 2 range of the joins, so it never equals a join
                // value.
                addValue("NOT_SET", -2);
                addValue("MITER", 0);
                addValue("ROUND", 1);
                addValue("BEVEL", 2);
            }
        });
    }
}
