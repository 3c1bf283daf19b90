/*
 * Reads a bitmap record made of four signed 16-bit fields and two single bytes, followed by data.
 * readRecord derives the data length from the header fields, while readBitmapHeader reads the same
 * header followed by a fixed amount of data.
 */
package com.belvovio.viewer.internal.wmf.reader2;

import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;
import com.belvovio.viewer.internal.c.a.s.c.records4.BitmapRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.components.imaging.core.graphics.exceptions3.CorruptMetafileException;

public class DibRecordReader extends ObjectReader {
    @Override
    public MetaObject readRecord(BinaryReader reader) {
        BitmapRecord record = new BitmapRecord();
        record.setXOrigin(reader.readInt16());
        record.setYOrigin(reader.readInt16());
        record.setXExtent(reader.readInt16());
        record.setYExtent(reader.readInt16());
        record.setFlags(reader.readByte());
        record.setReserved(reader.readByte());
        // Each scan line is padded to a 16-bit boundary.
        long size = (((((((long) record.getYOrigin()) * (record.getReserved() & 0xFF)) + 15) >> 4) << 1) * record.getXExtent());
        // A negative int16 field gives a negative size, which is rejected here along with anything
        // too large for an int.
        if (size < 0 || size > Integer.MAX_VALUE) {
            throw new CorruptMetafileException("Invalid bitmap size for WmfBitmap16");
        }
        record.setData(reader.readBytes((int) size));

        return record;
    }

    public final BitmapRecord readBitmapHeader(BinaryReader reader) {
        BitmapRecord record = new BitmapRecord();
        record.setXOrigin(reader.readInt16());
        record.setYOrigin(reader.readInt16());
        record.setXExtent(reader.readInt16());
        record.setYExtent(reader.readInt16());
        record.setFlags(reader.readByte());
        record.setReserved(reader.readByte());
        // Only four data bytes follow the header here, whatever the header fields hold.
        int size = 2 * 2;
        record.setData(reader.readBytes(size));

        return record;
    }
}
