package com.belvovio.viewer.internal.imaging.core.shared.metafile.enums;

import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;

/**
 * Where a WMF file is kept, the type field of its header.
 */
public final class MetafileType extends EnumHelper {
    private MetafileType() {
    }

    static {
        EnumHelper.register(new EnumHelper.ValueEnumInfo(MetafileType.class, Integer.class) {
            {
                addValue("MEMORYMETAFILE", 1);
                addValue("DISKMETAFILE", 2);
            }
        });
    }
}
