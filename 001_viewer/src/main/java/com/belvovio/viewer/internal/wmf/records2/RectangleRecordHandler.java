/*
 * Reads and writes a record made of a handle int, eight short coordinates and a trailing
 * device-independent bitmap, in the same field order both ways. The bitmap goes through
 * DibRecordHelper into the image the record already holds.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects.RectangleRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

public class RectangleRecordHandler extends RecordHandler
{

    @Override
    public void readRecord(final WmfRecord record, final WmfBinaryReader binaryReader, final RecordContext context)
    {

        final RectangleRecord rectangle = TypeHelper.cast(record, RectangleRecord.class);

        if (rectangle == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] { TypeNames.of(this).getName(), " don't read object ", TypeNames.of(record).getName() }));
        }

        // This field order defines the layout. writeRecord writes the same nine values in the same
        // order, so a change on one side needs the same change on the other.
        rectangle.setHandle(binaryReader.readInt());
        rectangle.setCoordinate1(binaryReader.readShort());
        rectangle.setCoordinate2(binaryReader.readShort());
        rectangle.setCoordinate3(binaryReader.readShort());
        rectangle.setCoordinate4(binaryReader.readShort());
        rectangle.setCoordinate5(binaryReader.readShort());
        rectangle.setCoordinate6(binaryReader.readShort());
        rectangle.setCoordinate7(binaryReader.readShort());
        rectangle.setCoordinate8(binaryReader.readShort());

        // No EmbeddedImage is created here, unlike in the pen and pattern brush handlers, so the
        // record must supply one through getImage before reading. Alignment 0 keeps extra bytes
        // before the pixel data as padding rounded down to a multiple of 4; e.g. 6 extra bytes
        // keep 4.
        DibRecordHelper.readDibBitmap(rectangle.getImage(), binaryReader, 0, context.getSize());
    }

    @Override
    public void writeRecord(final WmfRecord record, final RecordWriter writer)
    {
        final RectangleRecord rectangle = TypeHelper.cast(record, RectangleRecord.class);
        if (rectangle == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] { TypeNames.of(this).getName(), " don't write object ", TypeNames.of(record).getName() }));
        }

        writer.writeInt(rectangle.getHandle());
        writer.writeShort(rectangle.getCoordinate1());
        writer.writeShort(rectangle.getCoordinate2());
        writer.writeShort(rectangle.getCoordinate3());
        writer.writeShort(rectangle.getCoordinate4());
        writer.writeShort(rectangle.getCoordinate5());
        writer.writeShort(rectangle.getCoordinate6());
        writer.writeShort(rectangle.getCoordinate7());
        writer.writeShort(rectangle.getCoordinate8());
        // The bitmap header, any padding and the pixel data follow the coordinates, as readRecord
        // expects.
        DibRecordHelper.writeDibBitmap(rectangle.getImage(), writer);
    }
}
