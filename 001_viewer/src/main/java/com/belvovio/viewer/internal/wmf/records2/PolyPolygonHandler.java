/*
 * Serialises a PolyPolygonRecord as a polygon count, then a table of point counts with one entry
 * per polygon, then each polygon's points in order. readRecord rebuilds a jagged Point2 array from
 * that layout. writeRecord derives every count from the array lengths and refuses a null points
 * array.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.core.graphics.drawing.imaging.wmf.records.PolyPolygonRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

public class PolyPolygonHandler extends RecordHandler {

    @Override
    public void readRecord(WmfRecord Record, WmfBinaryReader Reader, RecordContext Context) {
        final PolyPolygonRecord rec = TypeHelper.cast(Record, PolyPolygonRecord.class);
        if (rec == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.of(this).getName(), " don't read object ", TypeNames.of(Record).getName()}));
        }

        // The polygon count is read unsigned, so every 16-bit value, up to 65535, is taken as a
        // non-negative number of polygons.
        rec.setPolygonCount(Reader.readUnsignedShort());
        rec.setPointCounts(Reader.readIntArray(rec.getPolygonCount()));

        // One row is allocated per polygon, and the loop fills each row with as many points as the
        // matching entry in the count table. For example, counts {4, 3} read 4 points and then 3.
        rec.setPoints(new Point2[rec.getPolygonCount()][]);
        for (int i = 0; i < rec.getPoints().length; i++) {
            rec.getPoints()[i] = Reader.readPointArray(rec.getPointCounts()[i]);
        }
    }

    @Override
    public void writeRecord(WmfRecord Record, RecordWriter Writer) {
        final PolyPolygonRecord rec = TypeHelper.cast(Record, PolyPolygonRecord.class);
        if (rec == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.of(this).getName(), " don't write object ", TypeNames.of(Record).getName()}));
        }
        if (rec.getPoints() != null) {
            // All counts are written first, the polygon count and then each polygon's length, and
            // only then the points. This matches readRecord, which reads every count before any
            // point.
            Writer.writeShort(rec.getPoints().length);

            for (int i = 0; i < rec.getPoints().length; i++) {
                Writer.writeShort(rec.getPoints()[i].length);
            }

            for (int i = 0; i < rec.getPoints().length; i++) {
                Writer.writePoints(rec.getPoints()[i]);
            }
        } else {
            // A null points array is rejected outright, and at that point nothing has been written
            // yet.
            throw new ArgumentException("wmfPolyPolygon APoints can not be null");
        }
    }

}
