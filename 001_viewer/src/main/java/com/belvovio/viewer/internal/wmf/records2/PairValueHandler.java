/*
 * Reads and writes a PairValueRecord as two 16-bit values, first then second. read() reads them
 * with readUnsignedShort, and write() stores them back with writeShort. A record of another type
 * is rejected in both directions.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records.PairValueRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class PairValueHandler extends RecordHandler {
    @Override
    public void read(WmfRecord record, WmfBinaryReader reader, RecordContext context) {
        // A null cast result means a different record type; the check throws an ArgumentException
        // naming this handler and the record class.
        PairValueRecord pairValue = TypeHelper.tryCast(record, PairValueRecord.class);
        if (pairValue == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't read object ", TypeNames.getType(record).getName()}));
        }
        // first precedes second in the stream. Swapping either this order or the one in write()
        // would exchange the values on a round trip.
        pairValue.setFirst(reader.readUnsignedShort());
        pairValue.setSecond(reader.readUnsignedShort());
    }

    @Override
    public void write(WmfRecord record, RecordWriter writer) {
        PairValueRecord pairValue = TypeHelper.tryCast(record, PairValueRecord.class);
        if (pairValue == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't write object ", TypeNames.getType(record).getName()}));
        }
        // Same order as read(): first, then second.
        writer.writeShort(pairValue.getFirst());
        writer.writeShort(pairValue.getSecond());
    }
}
