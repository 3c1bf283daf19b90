/*
 * Plain holder for one region scan, filled by its setters with no checks; count and trailingCount
 * are stored apart from scanLines, so nothing ties either to the array's length.
 */
package com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;

/**
 * One scan of a region: its count, top and bottom, its left-right pairs and the trailing count.
 */
public class ScanObject {
    private int count;
    private int top;
    private int bottom;
    /**
     * Held by reference: setScanLines keeps the caller's array and getScanLines returns that same
     * array, so changes through either show in both.
     */
    private Point2[] scanLines;
    private int trailingCount;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public Point2[] getScanLines() {
        return scanLines;
    }

    public void setScanLines(Point2[] scanLines) {
        this.scanLines = scanLines;
    }

    public int getTrailingCount() {
        return trailingCount;
    }

    public void setTrailingCount(int trailingCount) {
        this.trailingCount = trailingCount;
    }
}
