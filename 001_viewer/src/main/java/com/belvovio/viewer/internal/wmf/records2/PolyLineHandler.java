/*
 * Serializes a PolyLineRecord as a start value, an entry count and that many ints held in the
 * record's palette. read uses the count it has just read to size the int array. write instead
 * takes the count from the entries array itself, so the count it writes always equals the number
 * of entries that follow.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects.PolyLineRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class PolyLineHandler extends RecordHandler {
    @Override
    public void read(WmfRecord obj, WmfBinaryReader reader, RecordContext context) {
        // Records of any other type produce null and are rejected with an ArgumentException naming
        // both types.
        PolyLineRecord record = TypeHelper.safeCast(obj, PolyLineRecord.class);
        if (record == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't read object ", TypeNames.getType(obj).getName()}));
        }
        record.setStart(reader.readUnsignedShort());
        // The count is read unsigned, so it ranges from 0 to 65535; a count of 3 makes readInts
        // take the next three ints.
        int nPoints = reader.readUnsignedShort();
        record.getPalette().setEntries(reader.readInts(nPoints));
    }

    @Override
    public void write(WmfRecord obj, RecordWriter writer) {
        PolyLineRecord record = TypeHelper.safeCast(obj, PolyLineRecord.class);
        if (record == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't write object ", TypeNames.getType(obj).getName()}));
        }
        // Narrowing to short keeps the low 16 bits, and the unsigned read turns them back into the
        // original value for any start from 0 to 65535.
        writer.write((short) record.getStart());
        // The length comes from the array, so an empty palette writes a count of 0 followed by no
        // entries.
        writer.write(record.getPalette().getEntries().length);
        writer.write(record.getPalette().getEntries());
    }
}
