/*
 * Handles a record by doing nothing: there is no cast check, read leaves the reader's position
 * untouched, and write emits nothing.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;

public class NoOpRecordHandler extends RecordHandler
{
    @Override
    public void read(BaseRecord record, WmfReader reader, TimedRecord header)
    {
    }

    @Override
    public void write(BaseRecord record, RecordWriter writer)
    {
    }
}
