/*
 * Parses and emits a device-independent bitmap for the handlers in this package. The header is
 * kept as the palette of a ByteBuffers, any spare bytes as row data, and the bits as column data.
 * readDibBits chooses a core or info header from the first int, sizes the bits from it, checks
 * that size against what is left of the current record, and reads the spare bytes before the bits.
 * writeDibBits writes the header, building one from the encoder if none is stored, then the spare
 * bytes and the bits in that order.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.core.common.lib.internal.Exceptions.FormatException;
import com.belvovio.viewer.internal.core.imaging.drawing.metafiles.bitmaps.DibHeaders;
import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ByteBuffers;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ExtendedRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.MarkerRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TypedRecord;
import com.belvovio.viewer.internal.c.a.ms.System.msMath;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

final class DibDataHelper {
    /**
     * alignmentMode 0 rounds spare bytes down to a multiple of 4, mode 1 to a multiple of 2, and
     * any other value reads none. recordSize counts 16-bit words, since it is doubled to get
     * bytes.
     */
    static void readDibBits(ByteBuffers buffers, WmfReader reader, int alignmentMode, long recordSize) {
        int headerSize = reader.readInt();
        long bitsSize;
        // A size of 12 selects the short core header, whose four 16-bit fields go into a
        // MarkerRecord; every other size reads the longer info header.
        if (headerSize == 12) {
            MarkerRecord coreHeader = new MarkerRecord();
            buffers.setPalette(coreHeader);
            coreHeader.setFunction(headerSize);
            coreHeader.setChecksum(reader.readShort());
            coreHeader.setTrailer(reader.readShort());
            coreHeader.setPlanes(reader.readShort());
            coreHeader.setBitCount((short) reader.readUnsignedShort());
            // The formula uses checksum as width and trailer as height. Row bits are width times
            // planes times bit count, rounded up to 32 and turned into bytes, times the absolute
            // height. For example, width 10, 1 plane and 24 bits give 240 bits, rounded to 256, so
            // 32 bytes a row; a height of -5 then needs 160 bytes.
            MarkerRecord storedCoreHeader = TypeHelper.tryCast(buffers.getPalette(), MarkerRecord.class);
            // rows are padded to 32 bits
            bitsSize = (((long) storedCoreHeader.getChecksum() * storedCoreHeader.getPlanes() * storedCoreHeader.getBitCount() + 31L & -32L) >> 3) * (long) msMath.abs(storedCoreHeader.getTrailer());
        } else {
            ExtendedRecord infoHeader = new ExtendedRecord();
            buffers.setPalette(infoHeader);
            infoHeader.setHeaderSize(headerSize);
            infoHeader.setWidth(reader.readInt());
            infoHeader.setHeight(reader.readInt());
            infoHeader.setPlanes(reader.readShort());
            infoHeader.setBitCount((short) reader.readUnsignedShort());
            infoHeader.setCompression(reader.readInt());
            infoHeader.setImageSize(reader.readInt());
            infoHeader.setXPelsPerMeter(reader.readInt());
            infoHeader.setYPelsPerMeter(reader.readInt());
            infoHeader.setColorsUsed(reader.readInt());
            infoHeader.setColorsImportant(reader.readInt());
            ExtendedRecord storedInfoHeader = TypeHelper.tryCast(buffers.getPalette(), ExtendedRecord.class);
            // Codes 0, 3 and 11 size the bits from the dimensions, with the same 32-bit row
            // padding. Any other code uses the stored image size, and a negative one fails the
            // range check below.
            switch (storedInfoHeader.getCompression()) {
                case 0:
                case 3:
                case 11:
                    // rows are padded to 32 bits
                    bitsSize = (((long) storedInfoHeader.getWidth() * storedInfoHeader.getPlanes() * storedInfoHeader.getBitCount() + 31L & -32L) >> 3) * (long) msMath.abs(storedInfoHeader.getHeight());
                    break;
                default:
                    bitsSize = storedInfoHeader.getImageSize();
            }

            // With 24 or more bits per pixel, code 3 is stored as 0 after the size has been taken,
            // so the kept header is later written as code 0.
            if (infoHeader.getBitCount() >= 24 && infoHeader.getCompression() == 3) {
                storedInfoHeader.setCompression(0);
            }
        }

        // Bytes left in the record are its start offset plus twice the size in words, minus the
        // current position. For example, start 100, 50 words and position 140 leave 60.
        long available = reader.getLastRecordOffset() + recordSize * 2L - reader.getPosition();
        // A negative bit size, or one larger than the rest of the record, stops parsing with a
        // FormatException before any bitmap bytes are read.
        if (bitsSize < 0L || bitsSize > available) {
            throw new FormatException("Bitmap data exceeds record size");
        }

        int bitsLength = (int) bitsSize;
        // bytes left in the record besides the bitmap bits
        int remaining = (int) (available - bitsLength);
        // Spare bytes are read only when there are more than three. For example, 7 spare bytes
        // give 4 in mode 0, 6 in mode 1 and none otherwise; with 1 to 3 spare bytes, none are read
        // and row data is left unset.
        if (remaining > 3) {
            switch (alignmentMode) {
                case 0:
                    remaining &= -4;
                    break;
                case 1:
                    remaining &= -2;
                    break;
                default:
                    remaining = 0;
            }

            buffers.setRowData(reader.readBytes(remaining));
        }

        buffers.setColData(reader.readBytes(bitsLength));
    }

    static void writeDibBits(ByteBuffers buffers, RecordWriter writer) {
        TypedRecord header = buffers.getPalette();
        // With no stored header but an encoder present, DibHeaders.createHeader builds one and the
        // header is fetched again.
        if (header == null && buffers.getEncoder() != null) {
            DibHeaders.createHeader(buffers);
            header = buffers.getPalette();
        }

        // An info header takes priority over a core header; a header of neither type, or none at
        // all, ends in ArgumentException2.
        ExtendedRecord infoHeader = TypeHelper.tryCast(header, ExtendedRecord.class);
        if (infoHeader != null) {
            writer.writeInt(infoHeader.getHeaderSize());
            writer.writeInt(infoHeader.getWidth());
            writer.writeInt(infoHeader.getHeight());
            writer.writeShort(infoHeader.getPlanes());
            writer.writeUnsignedShort((int) infoHeader.getBitCount());
            writer.writeInt(infoHeader.getCompression());
            // The image-size field is written as the length of the bits actually held, not the
            // stored value.
            writer.writeInt(buffers.getColData().length);
            writer.writeInt(infoHeader.getXPelsPerMeter());
            writer.writeInt(infoHeader.getYPelsPerMeter());
            writer.writeInt(infoHeader.getColorsUsed());
            writer.writeInt(infoHeader.getColorsImportant());
        } else {
            MarkerRecord coreHeader = TypeHelper.tryCast(header, MarkerRecord.class);
            if (coreHeader == null) {
                throw new ArgumentException2("wmfDeviceIndependentBitmap header error!");
            }

            writer.writeInt(coreHeader.getFunction());
            writer.writeShort(coreHeader.getChecksum());
            writer.writeShort(coreHeader.getTrailer());
            writer.writeShort(coreHeader.getPlanes());
            writer.writeUnsignedShort((int) coreHeader.getBitCount());
        }

        // Null row or column data is skipped, so the order stays header, then spare bytes, then
        // bits.
        if (buffers.getRowData() != null) {
            writer.writeBytes(buffers.getRowData());
        }

        if (buffers.getColData() != null) {
            writer.writeBytes(buffers.getColData());
        }

    }
}
