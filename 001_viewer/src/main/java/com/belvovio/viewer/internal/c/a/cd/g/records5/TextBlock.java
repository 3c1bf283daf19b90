/*
 * Holds the parameters of a META_EXTTEXTOUT record as plain fields; the rectangle and the
 * character distances are optional parts of the record, so their fields can stay null.
 */
package com.belvovio.viewer.internal.c.a.cd.g.records5;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;
import com.belvovio.viewer.internal.codepages.Rectangle2;

/**
 * META_EXTTEXTOUT: start point, character count, options, the optional rectangle, the string, its
 * padding and the optional character distances.
 */
public class TextBlock extends BaseRecord {
    private Point2 origin;
    /**
     * Signed 16-bit, so a count is kept in -32768 to 32767; options, by contrast, is an int.
     */
    private short charCount;
    private int options;
    private Rectangle2 bounds;
    private String title;
    /**
     * A single byte, kept apart from the string in title.
     */
    private byte padding;
    /**
     * Null until setTrailer is called; an array passed to the setter is stored as given, not
     * copied.
     */
    private short[] trailer;

    public Point2 getOrigin() {
        return origin;
    }

    public void setOrigin(Point2 origin) {
        this.origin = origin;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public byte getPadding() {
        return padding;
    }

    public void setPadding(byte padding) {
        this.padding = padding;
    }

    public short[] getTrailer() {
        return trailer;
    }

    public void setTrailer(short[] trailer) {
        this.trailer = trailer;
    }
}
