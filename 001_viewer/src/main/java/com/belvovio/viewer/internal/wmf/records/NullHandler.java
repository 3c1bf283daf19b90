/*
 * Handles records with no body: read leaves the record unchanged and takes nothing from the
 * reader, and write emits nothing.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;

public class NullHandler extends RecordHandler {
    @Override
    public void read(BaseRecord emptyRecord, WmfReader r, TimedRecord timedRecord) {
    }

    @Override
    public void write(BaseRecord emptyRecord, RecordWriter w) {
    }
}
