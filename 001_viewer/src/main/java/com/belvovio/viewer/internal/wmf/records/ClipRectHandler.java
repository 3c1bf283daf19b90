/*
 * Converts between a RefHolder's margin rectangle and four 16-bit edge values stored in the order
 * bottom, right, top, left. read builds a Rectangle2 from those edges, and write hands the
 * rectangle to writeRectangleReversed.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.codepages.Rectangle2;
import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.RefHolder;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;

public class ClipRectHandler extends RecordHandler {
    @Override
    public void read(BaseRecord record, WmfReader reader, TimedRecord timedRecord) {
        // A null result means the record is not a RefHolder, and both read and write reject that
        // case.
        RefHolder rectMarginRecord = TypeHelper.as(record, RefHolder.class);
        if (rectMarginRecord == null){
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(record).getName()}));
        }
        // The edges arrive in reverse order, bottom first, so these four reads must stay in this
        // sequence.
        short bottom = reader.readShort();
        short right = reader.readShort();
        short top = reader.readShort();
        short left = reader.readShort();
        // Rectangle2 takes left, top, width and height. For example, left 10, top 20, right 110
        // and bottom 70 give (10, 20, 100, 50). The subtractions run in int, so even opposite
        // 16-bit extremes cannot wrap.
        rectMarginRecord.setMargin(new Rectangle2(left, top, right - left, bottom - top));
    }

    @Override
    public void write(BaseRecord record, RecordWriter writer) {
        RefHolder rectMarginRecord = TypeHelper.as(record, RefHolder.class);
        if (rectMarginRecord == null){
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't write object ", DelegateUtils.getTypeInfo(record).getName()}));
        }
        writer.writeRectangleReversed(rectMarginRecord.getMargin());
    }
}
