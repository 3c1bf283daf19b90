package com.belvovio.viewer.internal.core.common.drawing.imaging.codecs;

import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;

/**
 * Reads and writes the data that follows the function number of an escape record.
 */
public abstract class BaseCodec {
    public abstract byte[] read(WmfReader reader, TimedRecord header);

    public abstract void write(byte[] data, RecordWriter writer);
}
