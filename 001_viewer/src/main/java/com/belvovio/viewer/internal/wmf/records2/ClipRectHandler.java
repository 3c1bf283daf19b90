/*
 * Translates a clip-rectangle record between four 16-bit edge values in the stream and a
 * ClipRectRecord that holds an origin-and-size Rectangle2. Reading turns the edges into a position
 * plus a width and height. Writing passes the stored rectangle to writeRectReversed.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.codepages.Rectangle2;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.core.graphics.drawing.imaging.wmf.records.ClipRectRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

public class ClipRectHandler extends RecordHandler {

    @Override
    public void readRecord(WmfRecord Record, WmfBinaryReader Reader, RecordContext Context) {
        final ClipRectRecord rec = TypeHelper.cast(Record, ClipRectRecord.class);
        // Any record that is not a ClipRectRecord is refused here, before a single edge is read.
        if (rec == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.of(this).getName(), " don't read object ", TypeNames.of(Record).getName()}));
        }

        // the rectangle is stored as bottom, right, top, left
        short bottom = Reader.readShort();
        short right = Reader.readShort();
        short top = Reader.readShort();
        short left = Reader.readShort();

        // The edges become an origin plus a size. With left 10, top 20, right 110 and bottom 70,
        // the result is Rectangle2(10, 20, 100, 50). A right edge that lies left of the left edge
        // gives a negative width.
        rec.setRect(new Rectangle2(left, top, right - left, bottom - top));
    }

    @Override
    public void writeRecord(WmfRecord Record, RecordWriter Writer) {
        final ClipRectRecord rec = TypeHelper.cast(Record, ClipRectRecord.class);
        if (rec == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.of(this).getName(), " don't write object ", TypeNames.of(Record).getName()}));
        }
        // Writing depends entirely on writeRectReversed to lay out the rectangle, so no edge
        // arithmetic is done in this method.
        Writer.writeRectReversed(rec.getRect());
    }
}
