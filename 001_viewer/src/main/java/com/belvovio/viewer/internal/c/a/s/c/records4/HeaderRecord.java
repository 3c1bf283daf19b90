/*
 * Holds the decoded parts of one colour-space object as plain mutable state on MetaObject; each
 * field has a getter and setter that store and return it as given, with no parsing or checks, and
 * numbers start at 0 and references at null.
 */
package com.belvovio.viewer.internal.c.a.s.c.records4;

import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;

/**
 * A logical colour space: signature, version, two 32-bit fields (width, height), the endpoints
 * (rect), three 32-bit values (limitA, limitB, rowCount) and the name.
 */
public class HeaderRecord extends MetaObject {
    /**
     * signature and version are long, so a 32-bit value above 2147483647 stays positive instead of
     * wrapping as it would in an int.
     */
    private long signature;
    private long version;
    /**
     * width and height are int, so unlike the two long fields above they keep a signed 32-bit
     * value and a negative number is stored as given.
     */
    private int width;
    private int height;
    /**
     * rect is a TripleRecord reference kept as given, not copied, and is null until setRect is
     * called.
     */
    private TripleRecord rect;
    /**
     * The three int values are independent of one another and of rect; nothing here relates them.
     */
    private int limitA;
    private int limitB;
    private int rowCount;
    /**
     * name is null until setName runs, so readers of getName must allow for null.
     */
    private String name;

    public long getSignature() {
        return signature;
    }

    public void setSignature(long signature) {
        this.signature = signature;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public TripleRecord getRect() {
        return rect;
    }

    public void setRect(TripleRecord rect) {
        this.rect = rect;
    }

    public int getLimitA() {
        return limitA;
    }

    public void setLimitA(int limitA) {
        this.limitA = limitA;
    }

    public int getLimitB() {
        return limitB;
    }

    public void setLimitB(int limitB) {
        this.limitB = limitB;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
