/*
 * Handles a palette made of a 16-bit start marker, a 16-bit entry count and that many 32-bit
 * entries, stored as the int array of a RuleRecord's rule. Read rejects any marker other than
 * 0x0300 with a FormatException. Write always emits that marker and takes the count from the array
 * length, so count and entries cannot disagree.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.core.common.lib.internal.Exceptions.FormatException;
import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.RuleRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class PaletteRecordHandler2 extends ComponentHandler {
    @Override
    public void read(BaseRecord record, WmfReader reader, TimedRecord timedRecord) {
        RuleRecord ruleRecord = TypeHelper.tryCast(record, RuleRecord.class);
        if (ruleRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(record).getName()}));
        } else {
            super.read(record, reader, timedRecord);
            // 768 is 0x0300. The base handler's bytes are consumed first, so this is the first
            // value of the palette body.
            if (reader.readUnsignedShort() != 768) {
                throw new FormatException("Palette start mast be 0x0300");
            } else {
                int entryCount = reader.readUnsignedShort();
                // Each entry is read as one 32-bit int, in the order stored.
                ruleRecord.getRule().setData(reader.readInts(entryCount));
            }
        }
    }

    @Override
    public void write(BaseRecord record, RecordWriter writer) {
        RuleRecord ruleRecord = TypeHelper.tryCast(record, RuleRecord.class);
        if (ruleRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't write object ", DelegateUtils.getTypeInfo(record).getName()}));
        } else {
            writer.writeShort((short) 768);
            // The count is taken from the array's length, so the data array must be non-null when
            // writing.
            writer.writeUnsignedShort(ruleRecord.getRule().getData().length);
            writer.writeInts(ruleRecord.getRule().getData());
        }
    }
}
