/*
 * Maps an EmptyRecordA to one point. read stores the point from readPoint as the record's
 * position, and write emits that position with writePointReversed. No other EmptyRecordA state is
 * read or written by this handler.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.EmptyRecordA;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.exceptions.ArgumentException2;

/// <summary>
/// Reads and writes records whose payload is a single point.
/// </summary>
public class FlagHandler  extends RecordHandler {

    @Override
	public void read(BaseRecord genericRecord, WmfReader reader, TimedRecord timedRecord){
        // castTo gives null for a record of another type, and that record is rejected with an
        // ArgumentException2 naming both classes.
        EmptyRecordA record = TypeHelper.castTo(genericRecord, EmptyRecordA.class);
        if (record == null) {
			throw new ArgumentException2(Strings.concat(new String[] { DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(genericRecord).getName() }));
		}

		// The point is the whole payload, so the reader stops right after it and nothing else in
		// the record is read.
		record.setPosition(reader.readPoint());
    }

    @Override
	public void write(BaseRecord genericRecord, RecordWriter writer){
        EmptyRecordA record = TypeHelper.castTo(genericRecord, EmptyRecordA.class);
        if (record == null) {
			throw new ArgumentException2(Strings.concat(new String[] { DelegateUtils.getTypeInfo(this).getName(), " don't write object ", DelegateUtils.getTypeInfo(genericRecord).getName() }));
		}

		// Only the position is written, so any other state set on the record after read does not
		// reach the output.
		writer.writePointReversed(record.getPosition());
    }
}
