/*
 * Transfers a SizePairRecord as two unsigned 16-bit values, the secondary size first and the
 * primary size second. read and write use the same order, so a record that is read and then
 * written comes out in the same layout.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.SizePairRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.exceptions.ArgumentException2;

public class PairHandler extends RecordHandler {
    @Override
	public void read(BaseRecord genericRecord, WmfReader reader, TimedRecord timedRecord){
        // A record that castTo cannot turn into a SizePairRecord comes back as null and is
        // rejected with an ArgumentException2 naming both classes.
        SizePairRecord record = TypeHelper.castTo(genericRecord, SizePairRecord.class);
        if (record == null) {
			throw new ArgumentException2(Strings.concat(new String[] { DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(genericRecord).getName() }));
		}

		// Secondary comes before primary in the stream; e.g. values 10 then 20 give secondarySize
		// 10 and primarySize 20.
		record.setSecondarySize(reader.readUnsignedShort());
        record.setPrimarySize(reader.readUnsignedShort());
    }

    @Override
	public void write(BaseRecord genericRecord, RecordWriter writer){
        SizePairRecord record = TypeHelper.castTo(genericRecord, SizePairRecord.class);
        if (record == null) {
			throw new ArgumentException2(Strings.concat(new String[] { DelegateUtils.getTypeInfo(this).getName(), " don't write object ", DelegateUtils.getTypeInfo(genericRecord).getName() }));
		}

		// The same secondary-then-primary order as read; swapping these two lines would exchange
		// the two sizes in the output.
		writer.writeUnsignedShort(record.getSecondarySize());
        writer.writeUnsignedShort(record.getPrimarySize());
    }
}
