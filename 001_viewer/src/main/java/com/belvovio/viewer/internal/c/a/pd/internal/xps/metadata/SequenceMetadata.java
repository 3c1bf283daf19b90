package com.belvovio.viewer.internal.c.a.pd.internal.xps.metadata;

/**
 * The print ticket of the document sequence (the job).
 */
public class SequenceMetadata extends XpsMetadata {
    public SequenceMetadata() {
    }

    public SequenceMetadata(String xml) {
        super(xml, null);
    }
}
