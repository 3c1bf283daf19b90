package com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point16;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * A polygon set: the polygon count (ordinal), the point count of each (values) and all points
 * (items).
 */
public class ChecksumRecord extends BinaryRecord {
    private int[] values;
    private Point16[] items;

    public ChecksumRecord(BinaryRecord record) {
        super(record);
    }

    public int[] getValues() {
        return values;
    }

    public void setValues(int[] values) {
        this.values = values;
    }

    public Point16[] getItems() {
        return items;
    }

    public void setItems(Point16[] items) {
        this.items = items;
    }
}
