package com.belvovio.viewer.internal.shapes3.collections;

import com.belvovio.viewer.internal.c.a.a.c.misc.SystemArray;

/**
 * A sized collection that can copy its items into an array.
 */
public interface ArcTo {
    int size();

    void copyTo(SystemArray array, int index);

    Object getSyncRoot();
}
