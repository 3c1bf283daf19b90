package com.belvovio.viewer.internal.c.a.pd.internal.drawing3;

/**
 * The colours of an indexed image, as ARGB values.
 */
public class ColorPalette4 {
    private final int[] entries;

    public ColorPalette4(int[] entries) {
        this.entries = entries.clone();
    }

    public int[] getEntries() {
        return entries.clone();
    }
}
