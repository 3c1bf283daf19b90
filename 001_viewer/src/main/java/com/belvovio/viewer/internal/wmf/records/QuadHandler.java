/*
 * Transfers a FlaggedSizePairRecord as four 16-bit fields. read stores secondarySize and
 * primarySize with unsigned reads, then flagA and flagB with signed reads. write emits them in
 * that same order, using the matching unsigned and signed calls, so both methods describe one
 * fixed layout.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.FlaggedSizePairRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.exceptions.ArgumentException2;

/// <summary>
/// Reads and writes records holding two unsigned 16-bit sizes
/// followed by two signed 16-bit flags.
/// </summary>
public class QuadHandler extends RecordHandler {

    @Override
	public void read(BaseRecord genericRecord, WmfReader reader, TimedRecord timedRecord){
        // castTo returns null for any record that is not a FlaggedSizePairRecord, and that case is
        // rejected with an ArgumentException2 naming this handler and the record's class.
        FlaggedSizePairRecord record = TypeHelper.castTo(genericRecord, FlaggedSizePairRecord.class);
        if (record == null) {
			throw new ArgumentException2(Strings.concat(new String[] { DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(genericRecord).getName() }));
		}


		// The two sizes come in the same secondary-then-primary order that PairHandler uses, and
		// the two flags follow them.
		record.setSecondarySize(reader.readUnsignedShort());
        record.setPrimarySize(reader.readUnsignedShort());
        // The flags are read as signed values; e.g. the two bytes FF FF give -1 here, and
        // writeShort turns -1 back into the same two bytes.
        record.setFlagA(reader.readShort());
        record.setFlagB(reader.readShort());
    }

    @Override
	public void write(BaseRecord genericRecord, RecordWriter writer){
        FlaggedSizePairRecord record = TypeHelper.castTo(genericRecord, FlaggedSizePairRecord.class);
        if (record == null) {
        throw new ArgumentException2(Strings.concat(new String[] { DelegateUtils.getTypeInfo(this).getName(), " don't write object ", DelegateUtils.getTypeInfo(genericRecord).getName() }));
		}

		// The same four fields in the same order as read, so any reordering must be made in both
		// methods.
		writer.writeUnsignedShort(record.getSecondarySize());
        writer.writeUnsignedShort(record.getPrimarySize());
        writer.writeShort(record.getFlagA());
        writer.writeShort(record.getFlagB());
    }
}
