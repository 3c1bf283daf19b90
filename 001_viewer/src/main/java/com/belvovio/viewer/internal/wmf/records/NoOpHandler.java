/*
 * Handles records with no payload: read leaves the record and the reader untouched, and write
 * emits no bytes.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;

public class NoOpHandler extends RecordHandler {
    @Override
	public void read(BaseRecord record, WmfReader reader, TimedRecord timedRecord){ }

    @Override
	public void write(BaseRecord record, RecordWriter writer){ }
}
