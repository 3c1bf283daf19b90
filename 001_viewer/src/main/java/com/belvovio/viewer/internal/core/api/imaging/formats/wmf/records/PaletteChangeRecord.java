package com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records;

/**
 * A record that sets palette entries: the first index and the entries.
 */
public abstract class PaletteChangeRecord extends WmfRecord {
    private int start;
    private final WmfPalette palette = new WmfPalette();

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public WmfPalette getPalette() {
        return palette;
    }
}
