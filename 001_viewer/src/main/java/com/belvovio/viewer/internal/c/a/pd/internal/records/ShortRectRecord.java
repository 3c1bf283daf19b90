package com.belvovio.viewer.internal.c.a.pd.internal.records;

/**
 * A ScaleWindowExt record (0x0410), its four values stored in body order as min x (y
 * denominator), min y (y numerator), max x (x denominator), max y (x numerator).
 */
public class ShortRectRecord extends Block {
    public ShortRectRecord() {
        super(0x0410, new byte[8]);
    }

    public void setMinX(short value) {
        writeShort(0, value);
    }

    public void setMinY(short value) {
        writeShort(2, value);
    }

    public void setMaxX(short value) {
        writeShort(4, value);
    }

    public void setMaxY(short value) {
        writeShort(6, value);
    }
}
