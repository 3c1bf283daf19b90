package com.belvovio.viewer.internal.c.a.pd.internal.pipeline;

/**
 * The position of an item in a pipe (1-based).
 */
public final class PipeKey {
    private final int index;

    public PipeKey(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
