package com.belvovio.viewer.internal.warp;

import com.belvovio.viewer.internal.core.imaging.ps.internal.annotations.PropertyAnnotation;

public class ResourceBlockSubtypeTwo extends ResourceBlock2 {
    @Override
    @PropertyAnnotation(
            name = "Key",
            order = 0
    )
    public int getKey() {
        // This key is the only difference from ResourceBlockSubtypeOne; parsing and saving come
        // from ResourceBlock2.
        return 1399802949;
    }
}
