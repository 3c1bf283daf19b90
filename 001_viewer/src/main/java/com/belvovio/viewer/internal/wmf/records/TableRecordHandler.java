/*
 * Reads and writes a TableRecord as a fixed sequence of fields followed by DIB data handled by
 * DibDataHelper. The fixed fields are three unsigned shorts (handle, columns, rows), a bounds
 * point, two unsigned shorts for x and y, and an extent point. write emits the same fields in the
 * same order, so any field added or moved has to change in both methods. read also passes the
 * handle and the TimedRecord's timestamp to readDibBits, so those values must be in place before
 * the DIB data is read.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TableRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class TableRecordHandler extends RecordHandler {
    @Override
    public void read(BaseRecord baseRecord, WmfReader wmfRecordReader, TimedRecord timedRecord) {
        TableRecord tableRecord = TypeHelper.asType(baseRecord, TableRecord.class);
        if (tableRecord == null) {
            // Rejecting a wrong record type here happens before any of the fixed fields are
            // consumed.
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(baseRecord).getName()}));
        }

        // The handle is read first because readDibBits at the end of read receives it from the
        // record.
        tableRecord.setHandle(wmfRecordReader.readUnsignedShort());
        tableRecord.setColumns(wmfRecordReader.readUnsignedShort());
        tableRecord.setRows(wmfRecordReader.readUnsignedShort());
        tableRecord.setBounds(wmfRecordReader.readPoint().copy());
        tableRecord.setX(wmfRecordReader.readUnsignedShort());
        tableRecord.setY(wmfRecordReader.readUnsignedShort());
        tableRecord.setExtent(wmfRecordReader.readPoint().copy());

        // The DIB data is read only after every fixed field. It relies on the handle set by the
        // first read above and on the timestamp taken straight from the TimedRecord.
        DibDataHelper.readDibBits(tableRecord.getDib(), wmfRecordReader, tableRecord.getHandle(), timedRecord.getTimestamp());
    }

    @Override
    public void write(BaseRecord baseRecord, RecordWriter wmfRecordWriter) {
        TableRecord tableRecord = TypeHelper.asType(baseRecord, TableRecord.class);
        if (tableRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't write object ", DelegateUtils.getTypeInfo(baseRecord).getName()}));
        }

        wmfRecordWriter.writeUnsignedShort(tableRecord.getHandle());
        wmfRecordWriter.writeUnsignedShort(tableRecord.getColumns());
        wmfRecordWriter.writeUnsignedShort(tableRecord.getRows());
        wmfRecordWriter.writePointReversed(tableRecord.getBounds().copy());
        wmfRecordWriter.writeUnsignedShort(tableRecord.getX());
        wmfRecordWriter.writeUnsignedShort(tableRecord.getY());
        wmfRecordWriter.writePointReversed(tableRecord.getExtent().copy());
        // The DIB data is written last, after all fixed fields, at the same point in the sequence
        // where read calls readDibBits.
        DibDataHelper.writeDibBits(tableRecord.getDib(), wmfRecordWriter);
    }
}
