package com.belvovio.viewer.internal.c.a.pd.internal.xps.metadata;

/**
 * The print ticket of one fixed document.
 */
public class DocumentMetadata extends XpsMetadata {
    public DocumentMetadata() {
    }

    public DocumentMetadata(String xml) {
        super(xml, null);
    }
}
