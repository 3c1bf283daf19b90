/*
 * Wraps a body as a SetMapMode record; nothing here reads it.
 */
package com.belvovio.viewer.internal.c.a.pd.internal.records;

/**
 * A SetMapMode record (0x0103).
 */
public class MappingRecord extends Block {
    public MappingRecord(byte[] body) {
        super(0x0103, body);
    }
}
