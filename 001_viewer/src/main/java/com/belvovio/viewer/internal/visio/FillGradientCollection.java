/*
 * Keeps gradient stops in the list inherited from Collection, adding through IndexFinder and
 * reading them back by position with a cast to FillGradient. getStopAt and getGradient are
 * package-level aliases of getStop, and addGradient is an alias of add.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.DeepCloneable;
import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;

/**
 * The stops of a gradient, in order.
 */
public class FillGradientCollection extends Collection implements DeepCloneable {
    public int add(FillGradient stop) {
        return IndexFinder.add(getList(), stop);
    }

    public FillGradient getStop(int index) {
        // The cast means a list element that is not a FillGradient throws ClassCastException; the
        // index goes to the list unchecked.
        return (FillGradient) getList().get(index);
    }

    @Override
    public Object deepClone() throws Exception {
        FillGradientCollection copy = new FillGradientCollection();
        // Walks the stops in list order and adds a deep clone of each through add, so the copy
        // holds no stop objects from the original.
        for (Object stop : getList()) {
            copy.add((FillGradient) ((FillGradient) stop).deepClone());
        }
        return copy;
    }

    FillGradient getStopAt(int index) {
        return getStop(index);
    }

    /**
     * Same as {@link #getStop(int)}.
     */
    FillGradient getGradient(int index) {
        return getStop(index);
    }

    /**
     * Same as {@link #add(FillGradient)}.
     */
    int addGradient(FillGradient stop) {
        return add(stop);
    }
}
