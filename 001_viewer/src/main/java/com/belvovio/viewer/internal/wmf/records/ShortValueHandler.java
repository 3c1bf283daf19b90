/*
 * Converts a ReservedRecord to and from a single rectangle. read stores the result of
 * readRectReversed as its bounds, and write emits them with writeRectangleReversed. Both sides use
 * the reversed rectangle calls, so they must be changed together.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ReservedRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.exceptions.ArgumentException2;

public class ShortValueHandler extends RecordHandler
{
	@Override
	public void read(BaseRecord genericRecord, WmfReader reader, TimedRecord timedRecord)
	{
		// castTo gives null for any other record type, which is rejected with an
		// ArgumentException2 naming both classes.
		ReservedRecord record = TypeHelper.castTo(genericRecord, ReservedRecord.class);
		if (record == null)
		{
			throw new ArgumentException2(Strings.concat(new String[] { DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(genericRecord).getName() }));
		}

		// The rectangle is the only field read, so the reader stops right after it.
		record.setBounds(reader.readRectReversed());
	}

	@Override
	public void write(BaseRecord genericRecord, RecordWriter writer)
	{
		ReservedRecord record = TypeHelper.castTo(genericRecord, ReservedRecord.class);
		if (record == null)
		{
			throw new ArgumentException2(Strings.concat(new String[] { DelegateUtils.getTypeInfo(this).getName(), " don't write object ", DelegateUtils.getTypeInfo(genericRecord).getName() }));
		}

		// Only the bounds reach the output; any other fields of the record are not written.
		writer.writeRectangleReversed(record.getBounds());
	}
}
