package com.belvovio.viewer.internal.wmf.reader2;

import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;

public abstract class ObjectReader {
    /**
     * Reads one object at the reader's position. Each reader overrides read or readRecord, and
     * callers may use either name.
     */
    public MetaObject read(BinaryReader reader) {
        return readRecord(reader);
    }

    public MetaObject readRecord(BinaryReader reader) {
        return read(reader);
    }
}
