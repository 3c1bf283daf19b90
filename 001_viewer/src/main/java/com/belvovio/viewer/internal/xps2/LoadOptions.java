package com.belvovio.viewer.internal.xps2;

/**
 * How a document stream is read: as an XPS package or as an APS stream.
 */
public class LoadOptions {
    private final RenderFormat format;

    LoadOptions(RenderFormat format) {
        this.format = format;
    }

    RenderFormat getFormat() {
        return format;
    }
}
