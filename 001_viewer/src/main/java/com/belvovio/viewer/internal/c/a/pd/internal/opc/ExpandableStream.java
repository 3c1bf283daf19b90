package com.belvovio.viewer.internal.c.a.pd.internal.opc;

import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.IO.MemoryStream2;

/**
 * A memory stream that starts with a capacity hint and grows as it is written.
 */
public final class ExpandableStream extends MemoryStream2 {
    public ExpandableStream(int capacity) {
        super(Math.min(capacity, 1 << 16));
    }
}
