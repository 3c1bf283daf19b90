/*
 * Reads and writes a fixed bitmap block made of four 16-bit fields, a kind byte that must be 1, a
 * subkind byte and then pixel bytes. readBitmap16 fills a HeaderRecord from a WmfReader, and
 * writeBitmap16 emits the same fields in the same order to a RecordWriter, so the two methods must
 * stay in step for a record to round-trip.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.exceptions.ImageFormatException;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.HeaderRecord;

public final class Bitmap16Helper {

    public static void readBitmap16(HeaderRecord headerRecord, WmfReader reader, boolean used48BytesHeader) {
        headerRecord.setVersion(reader.readShort());
        headerRecord.setReserved(reader.readShort());
        headerRecord.setSequence(reader.readShort());
        headerRecord.setLength(reader.readShort());
        headerRecord.setKind(reader.readByte());
        // The kind byte is masked to 0..255 before the test, so a stored 0xFF is compared as 255
        // and not as -1. Any value other than 1 aborts the read before any pixel bytes are
        // consumed.
        if ((headerRecord.getKind() & 0xFF) != 1) {
            throw new ImageFormatException("WmfBitmap16.Planes must be 0x01");
        }

        headerRecord.setSubkind(reader.readByte());
        if (!used48BytesHeader) {
            // Negative values would give a negative byte count below, so they are rejected first.
            if (headerRecord.getReserved() < 0 || headerRecord.getSequence() < 0) {
                throw new ImageFormatException("WmfBitmap16 has invalid dimensions");
            }
            // Bytes per row are reserved times subkind bits, rounded up to a whole 16-bit word,
            // then multiplied by the row count in sequence. For example, reserved 10 and subkind 4
            // give (40+15)>>4 = 3 words, which is 6 bytes, and with sequence 5 that makes 30
            // bytes.
            long size = ((long) ((headerRecord.getReserved() * (headerRecord.getSubkind() & 0xFF) + 15) >> 4) << 1) * headerRecord.getSequence();
            // Guards the cast to int below, so an oversized product fails with an exception
            // instead of wrapping.
            if (size > Integer.MAX_VALUE) {
                throw new ImageFormatException("WmfBitmap16 data size is too large");
            }
            headerRecord.setData(reader.readBytes((int) size));
        } else {
            // With the other header form, exactly four bytes are taken as data.
            headerRecord.setData(reader.readBytes(4));
        }
    }

    public static void writeBitmap16(HeaderRecord headerRecord, RecordWriter writer) {
        writer.writeShort(headerRecord.getVersion());
        writer.writeShort(headerRecord.getReserved());
        writer.writeShort(headerRecord.getSequence());
        writer.writeShort(headerRecord.getLength());
        // The kind is always written as 1, which is the only value readBitmap16 accepts.
        writer.writeByte((byte)1);
        writer.writeByte(headerRecord.getSubkind());
        if (headerRecord.getData() != null) {
            writer.writeBytes(headerRecord.getData());
        } else {
            // When no data is set, four zero bytes are written, the same count readBitmap16 takes
            // in its four-byte branch.
            writer.writeBytes(new byte[4]);
        }
    }
}
