/*
 * LightingSpec variant whose attribute check, on the first pass (rank 0), tests the owner's first
 * child. If that child has node type 1 and matches, the rank becomes 1 and the check succeeds;
 * otherwise the superclass decides. copy and deepClone both return a new instance built by the
 * copy constructor.
 */
package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.arrays2.Copyable;

public final class LayoutContext2 extends LightingSpec {
    public LayoutContext2(SlideRef data, String value) {
        super(data, value);
    }

    public LayoutContext2(LayoutContext2 obj) {
        super(obj);
    }

    @Override
    public Copyable copy() {
        return new LayoutContext2(this);
    }

    @Override
    public boolean checkAttribute() {
        if (getRank() == 0) {
            SlideRef xr = ((SlideRef) getOwner()).getFirstChild();
            if (xr.getNodeType() == 1 && matches(xr)) {
                setRank(1);
                return true;
            }
        }
        return super.checkAttribute();
    }

    @Override
    public Object deepClone() {
        return copy();
    }
}
