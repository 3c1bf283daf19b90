/*
 * Holds an encoded image's bytes together with its placement. BoundsVisitor measures it from its
 * location and size alone, without decoding the data.
 */
package com.belvovio.viewer.internal.foundation.rendering;

import com.belvovio.viewer.internal.drawing6.FloatPoint;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.SizeF2;

/**
 * An encoded image placed at a location with a size.
 */
public class Image2 extends ApsNode {
    private final FloatPoint location;
    private final SizeF2 size;
    private final byte[] data;

    public Image2(FloatPoint location, SizeF2 size, byte[] data) {
        this.location = location;
        this.size = size;
        this.data = data;
    }

    public FloatPoint getLocation() {
        return location;
    }

    public SizeF2 getSize() {
        return size;
    }

    /**
     * Returns the stored array itself, so changes made by a caller show up in this node.
     */
    public byte[] getData() {
        return data;
    }
}
