/*
 * Converts a PlaceholderRecord to and from a single rectangle. read stores the result of
 * readRectReversed as the bounds, and write emits them through writeRectangleReversed. Both sides
 * use the reversed rectangle calls, so a change to one side must be made to the other as well.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.PlaceholderRecord;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.exceptions.ArgumentException2;

public class ObjectValueHandler extends RecordHandler {
	
    @Override
	public void read(BaseRecord genericRecord, WmfReader reader, TimedRecord timedRecord){
        // castTo returns null for any other record type, which is rejected with an
        // ArgumentException2 naming this handler and the record's class.
        PlaceholderRecord record = TypeHelper.castTo(genericRecord, PlaceholderRecord.class);
        if (record == null) {
			throw new ArgumentException2(Strings.concat(new String[] { DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(genericRecord).getName() }));
		}

		// The rectangle is the whole payload; nothing else is read, so the reader stops right
		// after it.
		record.setBounds(reader.readRectReversed());
    }

    @Override
	public void write(BaseRecord genericRecord, RecordWriter writer){
        PlaceholderRecord record = TypeHelper.castTo(genericRecord, PlaceholderRecord.class);
        if (record == null) {
			throw new ArgumentException2(Strings.concat(new String[] { DelegateUtils.getTypeInfo(this).getName(), " don't write object ", DelegateUtils.getTypeInfo(genericRecord).getName() }));
		}

		// Only the bounds are written; other fields of the record add nothing to the output.
		writer.writeRectangleReversed(record.getBounds());
    }    
}
