package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_ANIMATEPALETTE: the first entry to replace and the new entries.
 */
public class ViewRecord extends BaseRecord {
    private int count;
    private final PaletteEntries source = new PaletteEntries();

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public PaletteEntries getSource() {
        return source;
    }
}
