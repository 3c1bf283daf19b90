package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_SETLAYOUT: the layout of the device context (signed 16 bits).
 */
public class HandleRecord extends BaseRecord {
    private int handle;

    public int getHandle() {
        return handle;
    }

    public void setHandle(int handle) {
        this.handle = handle;
    }
}
