package com.belvovio.viewer.internal.pdf.objects3;

import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.SizeF2;

/**
 * An image placed at an origin with a size, in the shape's inches, cut by a crop.
 */
public class DrawingObject {
    private final PointF2 origin;
    private final SizeF2 size;
    private final byte[] data;
    private final RelativeCrop crop;

    public DrawingObject(PointF2 origin, SizeF2 size, byte[] data, RelativeCrop crop) {
        this.origin = origin;
        this.size = size;
        this.data = data;
        this.crop = crop;
    }

    public PointF2 getOrigin() {
        return origin;
    }

    public SizeF2 getSize() {
        return size;
    }

    public byte[] getData() {
        return data;
    }

    public RelativeCrop getCrop() {
        return crop;
    }
}
