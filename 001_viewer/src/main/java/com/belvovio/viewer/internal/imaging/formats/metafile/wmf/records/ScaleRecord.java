package com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records;

import java.awt.Rectangle;

/**
 * A record that scales an extent: y denominator, y numerator, x denominator, x numerator.
 */
public abstract class ScaleRecord extends BaseRecord {
    private int xNum;
    private int xDenom;
    private int yNum;
    private int yDenom;

    protected ScaleRecord(int recordType) {
        super(recordType);
    }

    @Override
    public void parse(byte[] data, int offset, int length) {
        yDenom = readShort(data, offset);
        yNum = readShort(data, offset + 2);
        xDenom = readShort(data, offset + 4);
        xNum = readShort(data, offset + 6);
    }

    /**
     * The extent of the rectangle scaled by the ratios; a zero denominator leaves it as is.
     */
    protected int[] scale(Rectangle extent) {
        int width = xDenom == 0 ? extent.width : extent.width * xNum / xDenom;
        int height = yDenom == 0 ? extent.height : extent.height * yNum / yDenom;
        return new int[] {width, height};
    }
}
