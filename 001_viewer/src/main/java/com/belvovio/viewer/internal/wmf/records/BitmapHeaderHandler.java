/*
 * Reads and writes a record holding three parts on a BlobRecord: a 16-bit bitmap header, an
 * 18-byte block and the bitmap data. Read runs the base handler and Bitmap16Helper first, then
 * works out the data length from header fields. Write emits the same three parts in the same
 * order.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BlobRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.HeaderRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class BitmapHeaderHandler extends ComponentHandler {
    @Override
    public void read(BaseRecord record, WmfReader reader, TimedRecord timedRecord) {
        BlobRecord blobRecord = TypeHelper.tryCast(record, BlobRecord.class);
        if (blobRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(record).getName()}));
        } else {
            super.read(record, reader, timedRecord);
            HeaderRecord header = blobRecord.getHeader();
            // The data length below is computed from this header's fields, so the header must be
            // read first.
            Bitmap16Helper.readBitmap16(header, reader, true);
            // rows are padded to 16 bits
            long longLength = ((long) header.getReserved() * (header.getSubkind() & 255) + 15 >> 4 << 1) * header.getSequence();
            // Bits per row are reserved times the low byte of subkind, rounded up to whole 16-bit
            // words and given in bytes, then multiplied by sequence rows. For example, 10 and 1
            // give (10+15)>>4<<1 = 2 bytes, so 5 rows need 10. A negative result, or one above
            // Integer.MAX_VALUE, is rejected before the int cast.
            if (longLength < 0 || longLength > Integer.MAX_VALUE) {
                throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " invalid bitmap size"}));
            }
            int dataLength = (int) longLength;
            // The 18-byte block sits between the header and the data, so it must be read before
            // the dataLength bytes.
            blobRecord.setPayload(reader.readBytes(18));
            blobRecord.setChecksum(reader.readBytes(dataLength));
        }
    }

    @Override
    public void write(BaseRecord record, RecordWriter writer) {
        BlobRecord blobRecord = TypeHelper.tryCast(record, BlobRecord.class);
        if (blobRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't write object ", DelegateUtils.getTypeInfo(record).getName()}));
        } else {
            Bitmap16Helper.writeBitmap16(blobRecord.getHeader(), writer);
            // A payload that is null or not exactly 18 bytes is replaced by 18 zero bytes, so the
            // data still starts where read expects it.
            if (blobRecord.getPayload() != null && blobRecord.getPayload().length == 18) {
                writer.writeBytes(blobRecord.getPayload());
            } else {
                writer.writeBytes(new byte[18]);
            }

            writer.writeBytes(blobRecord.getChecksum());
        }
    }
}
