/*
 * Moves a BoundsRecord's two points and its bounds rectangle through a WmfReader and a
 * RecordWriter, in the order start point, end point, bounds. Both methods reject records of any
 * other type with an ArgumentException2 built from the handler and record class names.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BoundsRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;

public class ScalingHandler extends RecordHandler {
    @Override
    public void read(BaseRecord record, WmfReader reader, TimedRecord timedRecord) {
        // A null result here means the record is not a BoundsRecord.
        BoundsRecord boundsScalingRecord = TypeHelper.as(record, BoundsRecord.class);
        if (boundsScalingRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(record).getName()}));
        }
        // The start point, end point and bounds are read in this fixed order, and write emits them
        // in the same sequence.
        boundsScalingRecord.setStartBox(reader.readPoint());
        boundsScalingRecord.setEndBox(reader.readPoint());
        boundsScalingRecord.setBounds(reader.readRectReversed());
    }

    @Override
    public void write(BaseRecord record, RecordWriter writer) {
        BoundsRecord boundsScalingRecord = TypeHelper.as(record, BoundsRecord.class);
        if (boundsScalingRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't write object ", DelegateUtils.getTypeInfo(record).getName()}));
        }
        // The reversed writers are used throughout; writeRectangleReversed is the write-side
        // counterpart of readRectReversed.
        writer.writePointReversed(boundsScalingRecord.getStartBox());
        writer.writePointReversed(boundsScalingRecord.getEndBox());
        writer.writeRectangleReversed(boundsScalingRecord.getBounds());
    }
}
