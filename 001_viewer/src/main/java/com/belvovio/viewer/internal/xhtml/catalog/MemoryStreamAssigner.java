/*
 * Gives output targets in-memory streams instead of files: each allocate overload passes its
 * target to one helper that sets a new memory-backed stream.
 */
package com.belvovio.viewer.internal.xhtml.catalog;

import com.belvovio.viewer.internal.io.stream2.MemoryStream2;

/**
 * Assigns memory streams to supplied output targets.
 */
public class MemoryStreamAssigner implements BaseRecord, BigNumber, LabelSize, AllocatorFactory {

    private void assignMemoryStream(OutputTarget target) {
        target.setStream(new MemoryStream2().toOutputStream());
    }

    @Override
    public final void allocate(PlainOutputTarget target) {
        this.assignMemoryStream(target);
    }

    @Override
    public final void allocate(CacheAwareAllocator target) {
        this.assignMemoryStream((OutputTarget) target);

    }

    @Override
    public final void allocate(NamedOutputTarget target) {
        this.assignMemoryStream((OutputTarget) target);
    }

    @Override
    public final void allocate(IndexedOutputTarget target) {
        // A stream that is already set is kept, so allocating the same indexed target again does
        // not replace it.
        if (target.getStream() == null)
            this.assignMemoryStream(target);
    }
}
