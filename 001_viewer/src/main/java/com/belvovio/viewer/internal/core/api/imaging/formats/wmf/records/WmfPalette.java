package com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records;

/**
 * The entries of a palette, each a 32-bit value.
 */
public class WmfPalette {
    private int[] entries;

    public int[] getEntries() {
        return entries;
    }

    public void setEntries(int[] entries) {
        this.entries = entries;
    }
}
