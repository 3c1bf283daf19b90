/*
 * Holds a point list: the count word (type) and the points as Point16 values, both set after
 * construction from an already-read BinaryRecord.
 */
package com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point16;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * A point list: the point count (type), then the points.
 */
public class ElementListRecord extends BinaryRecord {
    /**
     * Signed, so a count word above 32767 reads back negative.
     */
    private short type;
    private Point16[] elements;

    public ElementListRecord(BinaryRecord record) {
        super(record);
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    public Point16[] getElements() {
        return elements;
    }

    public void setElements(Point16[] elements) {
        this.elements = elements;
    }
}
