package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * The parameters of a record of a type no handler knows, as unsigned 16-bit values; also the
 * entries of a META_SETPALENTRIES record.
 */
public class PixelBuffer extends BaseRecord {
    private int[] values;

    public int[] getValues() {
        return values;
    }

    public void setValues(int[] values) {
        this.values = values;
    }
}
