package com.belvovio.viewer.internal.c.a.pd.internal.records;

import com.belvovio.viewer.internal.c.a.pd.internal.drawing3.Point2;

/**
 * A SetWindowExt record (0x020C): the window extent, y first.
 */
public class FloatArrayProperty extends Block {
    public FloatArrayProperty(byte[] body) {
        super(0x020C, body);
    }

    /**
     * The extent as a point (width, height).
     */
    public Point2 getPoint() {
        return new Point2(readShort(2), readShort(0));
    }
}
