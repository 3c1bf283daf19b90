/*
 * Holds one rectangle for a clipping change; the setter stores the object as given, and the field
 * stays null until it is set.
 */
package com.belvovio.viewer.internal.core.graphics.drawing.imaging.wmf.records;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.codepages.Rectangle2;

/**
 * A rectangle that changes the clipping region.
 */
public class ClipRectRecord extends WmfRecord {
    private Rectangle2 rect;

    public Rectangle2 getRect() {
        return rect;
    }

    public void setRect(Rectangle2 rect) {
        this.rect = rect;
    }
}
