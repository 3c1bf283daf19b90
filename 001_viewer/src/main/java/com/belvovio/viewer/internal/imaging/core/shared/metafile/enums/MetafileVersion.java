/*
 * Registers the two header versions with EnumHelper when the class is initialized. 256 is 0x0100
 * and 768 is 0x0300, so the two differ only in the high byte, and the low byte is zero in both.
 */
package com.belvovio.viewer.internal.imaging.core.shared.metafile.enums;

import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;

/**
 * Versions of the WMF header.
 */
public final class MetafileVersion extends EnumHelper {
    private MetafileVersion() {
    }

    static {
        EnumHelper.register(new EnumHelper.ValueEnumInfo(MetafileVersion.class, Integer.class) {
            {
                addValue("METAVERSION100", 256);
                addValue("METAVERSION300", 768);
            }
        });
    }
}
