package com.belvovio.viewer.internal.c.a.pd.internal.codec2;

/**
 * Render settings a licence attaches to a document; mode 2 allows full output.
 */
public final class Envelope {
    public Object mode;

    public Envelope(Object mode) {
        this.mode = mode;
    }
}
