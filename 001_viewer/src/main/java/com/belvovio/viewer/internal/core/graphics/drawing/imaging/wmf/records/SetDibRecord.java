/*
 * Holds the fields of a bitmap record as plain mutable values: a color usage, the first scan line,
 * the number of scan lines, and a point. The start scan and the scan count are shorts, so values
 * above 32767 come back negative, and none of the setters check their input.
 */
package com.belvovio.viewer.internal.core.graphics.drawing.imaging.wmf.records;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

/**
 * Color usage, start scan, scan count and a point of a device-independent bitmap.
 */
public class SetDibRecord extends WmfRecord {
    private int usage;
    private short startScan;
    private short numScans;
    private Point2 point;

    public int getUsage() {
        return usage;
    }

    public void setUsage(int usage) {
        this.usage = usage;
    }

    public short getStartScan() {
        return startScan;
    }

    public void setStartScan(short startScan) {
        this.startScan = startScan;
    }

    public short getNumScans() {
        return numScans;
    }

    public void setNumScans(short numScans) {
        this.numScans = numScans;
    }

    public Point2 getPoint() {
        return point;
    }

    public void setPoint(Point2 point) {
        this.point = point;
    }
}
