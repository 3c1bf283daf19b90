/*
 * Mutable fields of one text record, each set on its own. charCount, text and dx are independent,
 * so nothing here keeps the count equal to the text length or to the length of the dx array.
 */
package com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.codepages.Rectangle2;

/**
 * Record 0x0A32: a text output with options, optional bounds and optional character spacing.
 */
public class RecordType2610 extends WmfRecord {
    private Point2 reference;
    private short charCount;
    /**
     * Options stay a raw int; this class decodes no bits from it.
     */
    private int options;
    /**
     * Starts null and stays null unless setBounds is called; no default rectangle is made.
     */
    private Rectangle2 bounds;
    private String text;
    private byte padByte;
    /**
     * The setter keeps the caller's array and the getter returns that same array, so a change made
     * through either reference shows in the record.
     */
    private short[] dx;

    public Point2 getReference() {
        return reference;
    }

    public void setReference(Point2 reference) {
        this.reference = reference;
    }

    public short getCharCount() {
        return charCount;
    }

    public void setCharCount(short charCount) {
        this.charCount = charCount;
    }

    public int getOptions() {
        return options;
    }

    public void setOptions(int options) {
        this.options = options;
    }

    public Rectangle2 getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle2 bounds) {
        this.bounds = bounds;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public byte getPadByte() {
        return padByte;
    }

    public void setPadByte(byte padByte) {
        this.padByte = padByte;
    }

    public short[] getDx() {
        return dx;
    }

    public void setDx(short[] dx) {
        this.dx = dx;
    }
}
