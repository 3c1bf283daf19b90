/*
 * Moves a CountRecord to and from the stream as four fields in a fixed order: an unsigned 16-bit
 * count, a color, then two signed 16-bit values for kind and level. read fills the record from a
 * WmfReader, and write emits the same fields to a RecordWriter in the same order, so any change to
 * one method must be made in the other.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.CountRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.exceptions.ArgumentException2;

public class BoundsHandler extends RecordHandler {
    @Override
	public void read(BaseRecord genericRecord, WmfReader reader, TimedRecord timedRecord) {
        // castTo yields null for any record that is not a CountRecord, and that case is rejected
        // with an ArgumentException2 naming this handler's class and the record's class.
        CountRecord record = TypeHelper.castTo(genericRecord, CountRecord.class);
        if (record == null) {
			throw new ArgumentException2(Strings.concat(new String[] { DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(genericRecord).getName() }));
		}

		// This order is the byte layout; write sends count, color (via writeInt24), kind and level
		// in the same sequence.
		record.setCount2(reader.readUnsignedShort());
        record.setColor(reader.readRgbColor());
        record.setKind(reader.readShort());
        record.setLevel(reader.readShort());
    }

    @Override
	public void write(BaseRecord genericRecord, RecordWriter writer) {
        CountRecord record = TypeHelper.castTo(genericRecord, CountRecord.class);
        if (record == null) {
			throw new ArgumentException2(Strings.concat(new String[] { DelegateUtils.getTypeInfo(this).getName(), " don't write object ", DelegateUtils.getTypeInfo(genericRecord).getName() }));
		}

		writer.writeUnsignedShort(record.getCount2());
        writer.writeInt24(record.getColor());
        writer.writeShort(record.getKind());
        writer.writeShort(record.getLevel());
    }
}
