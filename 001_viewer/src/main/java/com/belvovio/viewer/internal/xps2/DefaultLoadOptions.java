package com.belvovio.viewer.internal.xps2;

/**
 * Reading an XPS package.
 */
public class DefaultLoadOptions extends LoadOptions {
    public DefaultLoadOptions() {
        super(RenderFormat.Xps);
    }
}
