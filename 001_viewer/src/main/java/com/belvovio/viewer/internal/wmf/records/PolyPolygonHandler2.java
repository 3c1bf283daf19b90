/*
 * Reads and writes a table of point lists held in a Table record: a row count, then one point
 * count per row, then the points of every row back to back. read stores the row count and the
 * per-row counts before sizing the table and filling each row. write rebuilds the same layout from
 * the table itself, writing every count before any point so that the stream matches what read
 * expects.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;
import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.Table;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class PolyPolygonHandler2 extends RecordHandler {
    @Override
    public void read(BaseRecord emptyRecord, WmfReader r, TimedRecord timedRecord) {
        Table record = TypeHelper.tryCast(emptyRecord, Table.class);
        if (record == null) {
            throw new ArgumentException2(Strings.concat(DelegateUtils.getTypeInfo(this).getName(), " don't read object ",
                    DelegateUtils.getTypeInfo(emptyRecord).getName()));
        }
        // The row count sizes both the offsets array and the table, so it must be set first.
        record.setRows(r.readUnsignedShort());
        record.setOffsets(r.readUnsignedShorts((long) record.getRows()));
        // Each row starts null and is filled by the loop below; rows 2 with counts [3, 4] reads 3
        // points into row 0 and then 4 into row 1, seven points in all.
        record.setTable(new Point2[record.getRows()][]);
        int n = 0;
        int n2 = record.getTable().length;
        while (n < n2) {
            record.getTable()[n] = r.readPoints(record.getOffsets()[n]);
            ++n;
        }
    }

    @Override
    public void write(BaseRecord emptyRecord, RecordWriter w) {
        Table record = TypeHelper.tryCast(emptyRecord, Table.class);
        if (record == null) {
            throw new ArgumentException2(Strings.concat(DelegateUtils.getTypeInfo(this).getName(), " don't write object ",
                    DelegateUtils.getTypeInfo(emptyRecord).getName()));
        }
        // A null table is refused with ArgumentException2 before anything is written; the row
        // count and the per-row counts come from the arrays, not from the stored rows and offsets.
        if (record.getTable() != null) {
            w.writeUnsignedShort(record.getTable().length);
            int i = 0;
            int k = record.getTable().length;
            while (i < k) {
                w.writeUnsignedShort(record.getTable()[i].length);
                ++i;
            }
            // Second pass: the points go out only after every count, row by row in table order.
            i = 0;
            k = record.getTable().length;
            while (i < k) {
                w.writePoints(record.getTable()[i]);
                ++i;
            }
        } else {
            throw new ArgumentException2("wmfPolyPolygon APoints can not be null");
        }
    }
}
