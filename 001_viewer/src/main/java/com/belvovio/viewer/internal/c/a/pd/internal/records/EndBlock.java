package com.belvovio.viewer.internal.c.a.pd.internal.records;

/**
 * The end-of-file record (function 0, no body).
 */
public class EndBlock extends Block {
    public EndBlock() {
        super(0, new byte[0]);
    }
}
