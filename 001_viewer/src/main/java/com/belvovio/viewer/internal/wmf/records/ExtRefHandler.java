/*
 * Moves a single point between a stream and an ImageMarker. read takes the point from readPoint,
 * converts it with toPoint and stores it, and write takes it back out and passes it to
 * writePointReversed. No other field is read or written, and the TimedRecord argument is unused.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ImageMarker;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class ExtRefHandler extends RecordHandler {
    @Override
    public void read(BaseRecord record, WmfReader reader, TimedRecord timedRecord) {
        // Throws before reading if the record is not an ImageMarker.
        ImageMarker imageMarker = TypeHelper.<ImageMarker>cast(record, ImageMarker.class);
        if (imageMarker == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(),
                    " don't read object ", DelegateUtils.getTypeInfo(record).getName()}));
        }
        // The point is the whole payload; nothing else is consumed from the reader.
        imageMarker.setPoint(reader.readPoint().toPoint());
    }

    @Override
    public void write(BaseRecord record, RecordWriter writer) {
        // Throws before writing if the record is not an ImageMarker.
        ImageMarker imageMarker = TypeHelper.<ImageMarker>cast(record, ImageMarker.class);
        if (imageMarker == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(),
                    " don't write object ", DelegateUtils.getTypeInfo(record).getName()}));
        }
        // Paired with readPoint in read; keep the two calls in step if either one changes.
        writer.writePointReversed(imageMarker.getPoint().toPoint());
    }
}
