/*
 * Reads and writes a TextStyle whose layout comes in two variants: one with a weight field, and
 * one without it that ends with a bitmap header. read picks the variant from the TimedRecord's
 * timestamp and kind, while write picks it from whether the style holds a bitmap header. A style
 * read in one layout is therefore written back in that same layout. Field order in read and write
 * must match exactly.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.HeaderRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TextStyle;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class ComplexRecordHandler extends RecordHandler {
    @Override
    public void read(BaseRecord record, WmfReader reader, TimedRecord timedRecord) {
        // Throws before reading anything if the record is not a TextStyle.
        TextStyle tStyle = TypeHelper.<TextStyle>cast(record, TextStyle.class);
        if (tStyle == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(),
                    " don't read object ", DelegateUtils.getTypeInfo(record).getName()}));
        }
        // the bitmap variant has no weight field and ends with a bitmap header
        boolean withBitmap = timedRecord.getTimestamp() != 3 + (timedRecord.getKind() >> 8);
        // For kind 0x0500, kind >> 8 is 5, so a timestamp of 8 gives the weight variant and any
        // other timestamp gives the bitmap variant. Height is taken unsigned; the following scalar
        // fields are signed.
        tStyle.setHeight(reader.readUnsignedShort());
        tStyle.setWidth(reader.readShort());
        tStyle.setEscapement(reader.readShort());
        tStyle.setReferencePoint(reader.readPoint().toPoint());
        // Weight is present only in the plain variant; a wrong withBitmap shifts every later
        // field.
        if (!withBitmap) {
            tStyle.setWeight(reader.readShort());
        }
        tStyle.setStyle(reader.readShort());
        tStyle.setPitch(reader.readShort());
        tStyle.setPosition(reader.readPoint().toPoint());

        // A new HeaderRecord replaces any earlier one before Bitmap16Helper fills it from the
        // stream.
        if (withBitmap) {
            tStyle.setBitmapHeader(new HeaderRecord());
            Bitmap16Helper.readBitmap16(tStyle.getBitmapHeader(), reader, false);
        }
    }

    @Override
    public void write(BaseRecord record, RecordWriter writer) {
        // Throws before writing anything if the record is not a TextStyle.
        TextStyle tStyle = TypeHelper.<TextStyle>cast(record, TextStyle.class);
        if (tStyle == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(),
                    " don't write object ", DelegateUtils.getTypeInfo(record).getName()}));
        }

        writer.writeUnsignedShort(tStyle.getHeight());
        writer.writeShort(tStyle.getWidth());
        writer.writeShort(tStyle.getEscapement());
        writer.writePointReversed(tStyle.getReferencePoint().toPoint());
        // Here the presence of a bitmap header, not the timestamp, selects the layout: a style
        // with a header omits weight, matching read.
        if (tStyle.getBitmapHeader() == null) {
            writer.writeShort(tStyle.getWeight());
        }
        writer.writeShort(tStyle.getStyle());
        writer.writeShort(tStyle.getPitch());
        writer.writePointReversed(tStyle.getPosition().toPoint());

        // The header goes last, after position, which is where read expects it.
        if (tStyle.getBitmapHeader() != null) {
            Bitmap16Helper.writeBitmap16(tStyle.getBitmapHeader(), writer);
        }
    }
}
