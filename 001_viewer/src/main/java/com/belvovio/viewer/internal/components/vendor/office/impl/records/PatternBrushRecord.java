/*
 * Record wrapper for a pattern brush. The base is built from the plain record, and style, colour
 * usage and the DIB object are set afterwards through the setters.
 */
package com.belvovio.viewer.internal.components.vendor.office.impl.records;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;

/**
 * A DIB pattern brush: style, colour usage and the DIB.
 */
public class PatternBrushRecord extends BinaryRecord {
    private int style;
    private int colorUsage;
    private MetaObject dib;

    public PatternBrushRecord(BinaryRecord record) {
        super(record);
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getColorUsage() {
        return colorUsage;
    }

    public void setColorUsage(int colorUsage) {
        this.colorUsage = colorUsage;
    }

    public MetaObject getDib() {
        return dib;
    }

    /**
     * Stores the reference as given; dib is null until set, so callers of getDib must allow for
     * null.
     */
    public void setDib(MetaObject dib) {
        this.dib = dib;
    }
}
