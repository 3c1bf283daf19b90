/*
 * Moves an ExtentRecord's MainBox point, AuxBox point and bounds rectangle through a WmfReader and
 * a RecordWriter, in that fixed order. Any record that is not an ExtentRecord is rejected with an
 * ArgumentException2 naming the handler and record classes.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ExtentRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;

public class ViewportHandler extends RecordHandler {
    @Override
    public void read(BaseRecord record, WmfReader reader, TimedRecord timedRecord) {
        // A null result means the record is of some other type.
        ExtentRecord scalingRecord = TypeHelper.as(record, ExtentRecord.class);
        if (scalingRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(record).getName()}));
        }
        // The order MainBox, AuxBox, bounds must match the order used in write below.
        scalingRecord.setMainBox(reader.readPoint());
        scalingRecord.setAuxBox(reader.readPoint());
        // The bounds use readRectReversed, whose write-side counterpart is writeRectangleReversed.
        scalingRecord.setBounds(reader.readRectReversed());
    }

    @Override
    public void write(BaseRecord record, RecordWriter writer) {
        ExtentRecord scalingRecord = TypeHelper.as(record, ExtentRecord.class);
        if (scalingRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't write object ", DelegateUtils.getTypeInfo(record).getName()}));
        }
        writer.writePointReversed(scalingRecord.getMainBox());
        writer.writePointReversed(scalingRecord.getAuxBox());
        writer.writeRectangleReversed(scalingRecord.getBounds());
    }
}
