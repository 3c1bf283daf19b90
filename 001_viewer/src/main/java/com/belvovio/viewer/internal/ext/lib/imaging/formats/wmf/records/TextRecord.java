/*
 * Carries a text record's parsed fields as mutable state: a length, the string, one flag byte and
 * a reference point, each stored as given by whoever fills it.
 */
package com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

/**
 * A string, the pad byte after it and its reference point.
 */
public class TextRecord extends WmfRecord {
    /**
     * Set separately from text; nothing here keeps it equal to the string's length, so callers
     * that change one must update the other.
     */
    private int length;
    private String text;
    private byte flag;
    private Point2 point;

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public byte getFlag() {
        return flag;
    }

    public void setFlag(byte flag) {
        this.flag = flag;
    }

    public Point2 getPoint() {
        return point;
    }

    public void setPoint(Point2 point) {
        this.point = point;
    }
}
