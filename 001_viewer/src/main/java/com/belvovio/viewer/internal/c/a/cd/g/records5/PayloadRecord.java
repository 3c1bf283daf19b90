package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_SETPALENTRIES: the first entry to set and the new entries.
 */
public class PayloadRecord extends BaseRecord {
    private int count;
    private final PixelBuffer payload = new PixelBuffer();

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public PixelBuffer getPayload() {
        return payload;
    }
}
