package com.belvovio.viewer.internal.warp;

import com.belvovio.viewer.internal.core.imaging.ps.internal.annotations.PropertyAnnotation;

public class ResourceBlockSubtypeOne extends ResourceBlock2 {
    @Override
    @PropertyAnnotation(
            name = "Key",
            order = 0
    )
    public int getKey() {
        // This key is the only difference from ResourceBlockSubtypeTwo; parsing and saving come
        // from ResourceBlock2.
        return 1399802980;
    }
}
