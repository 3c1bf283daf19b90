/*
 * Stores one Point2 by reference, with no copy or check. The position is null until setPosition is
 * called.
 */
package com.belvovio.viewer.internal.c.a.cd.g.records5;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;

/**
 * META_SETWINDOWORG: the window origin.
 */
public class EmptyRecordA extends BaseRecord {
    private Point2 position;

    public Point2 getPosition() {
        return position;
    }

    public void setPosition(Point2 position) {
        this.position = position;
    }
}
