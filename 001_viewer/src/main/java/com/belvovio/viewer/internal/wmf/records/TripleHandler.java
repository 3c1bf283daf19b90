/*
 * Transfers an AttributeRecord as a color followed by two signed 16-bit values. read stores the
 * color from readRgbColor through setCount, then kind and level. write emits getCount with
 * writeInt24 and then the other two with writeShort, in the same order.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.AttributeRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.exceptions.ArgumentException2;

public class TripleHandler  extends RecordHandler {
   
    @Override
	public void read(BaseRecord genericRecord, WmfReader reader, TimedRecord timedRecord){
        // castTo returns null for any record that is not an AttributeRecord, and that record is
        // rejected with an ArgumentException2 naming both classes.
        AttributeRecord record = TypeHelper.castTo(genericRecord, AttributeRecord.class);
        if (record == null) {
			throw new ArgumentException2(Strings.concat(new String[] { DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(genericRecord).getName() }));
		}

		// The layout is BoundsHandler's without its leading unsigned count: the color goes into
		// the count field, and kind and level follow it.
		record.setCount(reader.readRgbColor());
        record.setKind(reader.readShort());
        record.setLevel(reader.readShort());
    }

    @Override
	public void write(BaseRecord genericRecord, RecordWriter writer){
        AttributeRecord record = TypeHelper.castTo(genericRecord, AttributeRecord.class);
        if (record == null) {
			throw new ArgumentException2(Strings.concat(new String[] { DelegateUtils.getTypeInfo(this).getName(), " don't write object ", DelegateUtils.getTypeInfo(genericRecord).getName() }));
		}

		// The count field, which holds the color read above, goes first, followed by kind and
		// level, matching the order read uses.
		writer.writeInt24(record.getCount());
        writer.writeShort(record.getKind());
        writer.writeShort(record.getLevel());
    }
}
