/*
 * Wraps a body as a SetViewportExt record; nothing here reads it.
 */
package com.belvovio.viewer.internal.c.a.pd.internal.records;

/**
 * A SetViewportExt record (0x020E).
 */
public class ResolutionBlock extends Block {
    public ResolutionBlock(byte[] body) {
        super(0x020E, body);
    }
}
