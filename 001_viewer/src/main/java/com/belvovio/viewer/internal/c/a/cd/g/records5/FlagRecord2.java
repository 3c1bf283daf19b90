/*
 * Keeps the mode as a signed short, stored and returned unchanged, with no check against the
 * defined modes.
 */
package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_SETMAPMODE: the mapping mode.
 */
public class FlagRecord2 extends BaseRecord {
    private short flags;

    public short getFlags() {
        return flags;
    }

    public void setFlags(short flags) {
        this.flags = flags;
    }
}
