package com.belvovio.viewer.internal.c.a.pd.internal.graphics6;

import com.belvovio.viewer.internal.c.a.i.internal.drawing6.SizeF;

/**
 * A size with float width and height (the project's {@link SizeF}) that can be copied.
 */
public class SizeF2 extends SizeF {
    public static final SizeF2 Empty = new SizeF2(0f, 0f);

    public SizeF2() {
        super(0f, 0f);
    }

    public SizeF2(float width, float height) {
        super(width, height);
    }

    public SizeF2 copy() {
        return new SizeF2(getWidth(), getHeight());
    }
}
