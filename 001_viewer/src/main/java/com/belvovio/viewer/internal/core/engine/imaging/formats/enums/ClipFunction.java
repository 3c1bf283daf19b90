/*
 * Registers the names of the clipping functions with their integer values in EnumHelper when the
 * class loads; the private constructor allows no instances, so the class carries only this table.
 */
package com.belvovio.viewer.internal.core.engine.imaging.formats.enums;

import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;

/**
 * Clipping functions of the CLIP_TO_PATH escape.
 */
public final class ClipFunction extends EnumHelper {
    private ClipFunction() {
    }

    static {
        EnumHelper.register(new EnumHelper.ValueEnumInfo(ClipFunction.class, Integer.class) {
            {
                addValue("CLIP_SAVE", 0);
                addValue("CLIP_RESTORE", 1);
                addValue("CLIP_INCLUSIVE", 2);
            }
        });
    }
}
