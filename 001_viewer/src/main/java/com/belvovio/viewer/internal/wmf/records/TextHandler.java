/*
 * Reads and writes the style, color and hatch of a TransformRecord's transform, after
 * ComponentHandler has read its own part of the record. The color is read with readRgbColor and
 * written as 24 bits with writeInt24.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TransformRecord;

public class TextHandler extends ComponentHandler {
    @Override
    public void read(BaseRecord record, WmfReader reader, TimedRecord timedRecord) {
        // Records other than a TransformRecord give null and are rejected before any bytes are
        // read.
        TransformRecord strokeWidthRecord = TypeHelper.as(record, TransformRecord.class);
        if (strokeWidthRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(record).getName()}));
        }
        // The base class reads first, so the reader is positioned at the style field when it
        // returns.
        super.read(strokeWidthRecord, reader, timedRecord);
        strokeWidthRecord.getTransform().setStyle(reader.readShort());
        // The color sits between the two 16-bit fields, and readRgbColor consumes all of it.
        strokeWidthRecord.getTransform().setColor(reader.readRgbColor());
        strokeWidthRecord.getTransform().setHatch(reader.readShort());
    }

    @Override
    public void write(BaseRecord record, RecordWriter writer) {
        TransformRecord strokeWidthRecord = TypeHelper.as(record, TransformRecord.class);
        if (strokeWidthRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't write object ", DelegateUtils.getTypeInfo(record).getName()}));
        }
        // The casts keep only the low 16 bits, and write emits style, color and hatch in the same
        // order read consumes them.
        writer.writeShort((short) strokeWidthRecord.getTransform().getStyle());
        // writeInt24 writes the color as a three-byte value.
        writer.writeInt24(strokeWidthRecord.getTransform().getColor());
        writer.writeShort((short) strokeWidthRecord.getTransform().getHatch());
    }
}
