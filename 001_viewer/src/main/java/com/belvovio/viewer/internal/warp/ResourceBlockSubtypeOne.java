/*
 * Makes the abstract ResourceBlock2 concrete by returning a fixed resource key; parsing, sizing
 * and saving are all inherited.
 */
package com.belvovio.viewer.internal.warp;

import com.belvovio.viewer.internal.thirdparty.imaging.ps.internal.lang.JdkAttribute;

public class ResourceBlockSubtypeOne extends ResourceBlock2 {
    @Override
    @JdkAttribute(
            name = "Key",
            order = 0
    )
    public int getKey() {
        return 1399802980;
    }
}
