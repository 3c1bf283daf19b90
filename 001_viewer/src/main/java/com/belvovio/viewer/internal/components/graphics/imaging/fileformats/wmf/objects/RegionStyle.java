/*
 * Data holder for a WMF record body with one 32-bit color and two signed 16-bit words. Setters
 * store values unchecked, and unset fields read as zero.
 */
package com.belvovio.viewer.internal.components.graphics.imaging.fileformats.wmf.objects;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

/**
 * A color, a style and a hatch.
 */
public class RegionStyle extends WmfRecord {
    private int color;
    /**
     * Style and hatch keep only 16 bits, so 40000 cast to short reads back as -25536.
     */
    private short style;
    private short hatch;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public short getStyle() {
        return style;
    }

    public void setStyle(short style) {
        this.style = style;
    }

    public short getHatch() {
        return hatch;
    }

    public void setHatch(short hatch) {
        this.hatch = hatch;
    }
}
