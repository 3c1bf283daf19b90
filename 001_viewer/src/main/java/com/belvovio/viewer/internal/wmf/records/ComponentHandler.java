/*
 * Handles ValueRecord on the read path only. read checks the record type and stores a handle from
 * the reader, while write throws for every call, whatever record it is given.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ValueRecord;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.thirdparty.graphics.imaging.internal.Exceptions.NotImplementedException;

/// <summary>
/// Reads records whose value is taken from the reader's handle allocation; writing is not supported.
/// </summary>
public class ComponentHandler extends RecordHandler {
    @Override
	public void read(BaseRecord genericRecord, WmfReader reader, TimedRecord timedRecord){
        // Any BaseRecord that castTo cannot turn into a ValueRecord comes back as null and is
        // rejected with an ArgumentException2 naming this handler and the record's class.
        ValueRecord record = TypeHelper.castTo(genericRecord, ValueRecord.class);
        if (record == null) {
			throw new ArgumentException2(Strings.concat(new String[] { DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(genericRecord).getName() }));
		}

		// None of the reader's read methods is called here; the stored value is whatever
		// allocateHandle returns at this point in reading.
		record.setValue(reader.allocateHandle());
    }

    @Override
	public void write(BaseRecord record, RecordWriter writer){
        throw new NotImplementedException();
    }
}
