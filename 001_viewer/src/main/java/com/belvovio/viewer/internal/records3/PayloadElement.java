package com.belvovio.viewer.internal.records3;

import com.belvovio.viewer.internal.core.engine.net.internal.records.RecordElement;
import com.belvovio.viewer.internal.writer.ObjectWriter;

/**
 * A body element that writes its own bytes, at offsets it chooses, through the writer.
 */
public interface PayloadElement extends RecordElement {
    void write(ObjectWriter writer);
}
