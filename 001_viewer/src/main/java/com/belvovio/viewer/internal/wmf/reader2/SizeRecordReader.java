/*
 * Reads two unsigned 32-bit values, cx and then cy, into a LongPointRecord, with no range checks
 * on either value.
 */
package com.belvovio.viewer.internal.wmf.reader2;

import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;
import com.belvovio.viewer.internal.c.a.s.c.records4.LongPointRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class SizeRecordReader extends ObjectReader {
    @Override
    public MetaObject readRecord(BinaryReader reader) {
        LongPointRecord record = new LongPointRecord();
        record.setCx(reader.readUInt32());
        record.setCy(reader.readUInt32());
        return record;
    }
}
