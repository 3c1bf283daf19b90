package com.belvovio.viewer.internal.c.a.pd.internal.xps.metadata;

/**
 * The print ticket of one page.
 */
public class PageMetadata extends XpsMetadata {
    public PageMetadata() {
    }

    public PageMetadata(String xml) {
        super(xml, null);
    }
}
