/*
 * Base for record handlers: a subclass fills a given record from a WmfReader in read and sends it
 * to a RecordWriter in write, in the same field order.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;

public abstract class RecordHandler {
    public abstract void read(BaseRecord b, WmfReader r, TimedRecord wmfTimer);

    public abstract void write(BaseRecord b, RecordWriter w);
}
