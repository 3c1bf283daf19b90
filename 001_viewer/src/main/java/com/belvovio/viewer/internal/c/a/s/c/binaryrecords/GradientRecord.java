/*
 * Holds the decoded fields of one escape record as plain mutable state on top of the base record
 * that the constructor passes to BinaryRecord. The two points stay null and the two ints stay 0
 * until their setters run, and nothing here checks or derives any of them.
 */
package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The DRAWPATTERNRECT escape: position (source), size (target), style (width) and pattern
 * (height).
 */
public class GradientRecord extends BinaryRecord {
    /**
     * The getters return the same Point2 references that were set, with no copy, so every holder
     * of a returned point shares it with this record.
     */
    private Point2 source;
    private Point2 target;
    private int width;
    private int height;

    public GradientRecord(BinaryRecord record) {
        super(record);
    }

    public Point2 getSource() {
        return source;
    }

    public void setSource(Point2 source) {
        this.source = source;
    }

    public Point2 getTarget() {
        return target;
    }

    public void setTarget(Point2 target) {
        this.target = target;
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
}
