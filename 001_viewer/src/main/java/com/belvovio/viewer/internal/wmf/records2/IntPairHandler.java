/*
 * Handles an IntPairRecord holding two signed shorts and a color. read takes y, then x, then a
 * color from readRgbColor; write sends y and x through write and the color through writeInt, in
 * the same sequence. The y-before-x order is shared by both methods and must change in both or in
 * neither.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects.IntPairRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class IntPairHandler extends RecordHandler {
    @Override
    public void read(WmfRecord obj, WmfBinaryReader reader, RecordContext context) {
        // Any object that is not an IntPairRecord gives null here and ends in an ArgumentException
        // naming both types.
        IntPairRecord record = TypeHelper.safeCast(obj, IntPairRecord.class);
        if (record == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't read object ", TypeNames.getType(obj).getName()}));
        }
        // y comes before x in the stream, so a stream holding 5 and then 7 gives y = 5 and x = 7.
        record.setY(reader.readShort());
        record.setX(reader.readShort());
        record.setColor(reader.readRgbColor());
    }

    @Override
    public void write(WmfRecord obj, RecordWriter writer) {
        IntPairRecord record = TypeHelper.safeCast(obj, IntPairRecord.class);
        if (record == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't write object ", TypeNames.getType(obj).getName()}));
        }
        writer.write(record.getY());
        writer.write(record.getX());
        // The color is written last, after both coordinates, which is where read looks for it.
        writer.writeInt(record.getColor());
    }
}
