/*
 * Holds the parameters of a META_TEXTOUT record: a signed 16-bit length, the string, one byte and
 * the start point.
 */
package com.belvovio.viewer.internal.c.a.cd.g.records5;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;

/**
 * META_TEXTOUT: the string length, the string, the padding read after it and the start point.
 */
public class TextFrame extends BaseRecord {
    private short stringLength;
    private String text;
    /**
     * A single signed byte, in -128 to 127.
     */
    private byte encoding;
    /**
     * Null until setPosition is called; the class comment places the start point after the string
     * in the record.
     */
    private Point2 position;

    public short getStringLength() {
        return stringLength;
    }

    public void setStringLength(short stringLength) {
        this.stringLength = stringLength;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public byte getEncoding() {
        return encoding;
    }

    public void setEncoding(byte encoding) {
        this.encoding = encoding;
    }

    public Point2 getPosition() {
        return position;
    }

    public void setPosition(Point2 position) {
        this.position = position;
    }
}
