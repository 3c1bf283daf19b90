package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * The 32-bit palette entries of a palette record.
 */
public class PaletteEntries {
    private int[] data;

    public int[] getData() {
        return data;
    }

    public void setData(int[] data) {
        this.data = data;
    }
}
