/*
 * Adds two signed corner sizes, which stay zero until set, to the metafile package's rectangle
 * record, which takes the plain record. This class shares its simple name with its base, so the
 * base is named in full.
 */
package com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * A rounded rectangle: corner height and width, then bottom, right, top, left.
 */
public class RectangleRecord extends com.belvovio.viewer.internal.imaging.core.shared.metafile.binaryrecords.RectangleRecord {
    private short cornerHeight;
    private short cornerWidth;

    public RectangleRecord(BinaryRecord record) {
        super(record);
    }

    public short getCornerHeight() {
        return cornerHeight;
    }

    public void setCornerHeight(short cornerHeight) {
        this.cornerHeight = cornerHeight;
    }

    public short getCornerWidth() {
        return cornerWidth;
    }

    public void setCornerWidth(short cornerWidth) {
        this.cornerWidth = cornerWidth;
    }
}
