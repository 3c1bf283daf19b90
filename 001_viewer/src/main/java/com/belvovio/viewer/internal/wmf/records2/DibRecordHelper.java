/*
 * Reads and writes a device-independent bitmap embedded at the end of a record, for the pen,
 * pattern brush and rectangle handlers. readDibBitmap picks a core or info header by the first int
 * and derives the pixel data size. It checks that size against what is left of the record, then
 * reads optional padding and the pixels into the EmbeddedImage. writeDibBitmap emits the same
 * parts in the same order.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.MathHelper;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.imaging.dib.DibConverter;
import com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects.BitmapCoreHeader;
import com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects.BitmapHeader;
import com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects.BitmapInfoHeader;
import com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects.EmbeddedImage;

final class DibRecordHelper
{

    private DibRecordHelper()
    {
    }

    /**
     * dataRemaining is doubled into bytes below, so it counts two-byte units. A first int of 12
     * yields a core header with short dimensions; any other value yields an info header with int
     * fields.
     */
    static void readDibBitmap(final EmbeddedImage image, final WmfBinaryReader binaryReader, final int alignment, final long dataRemaining)
    {
        long sizeImage;

        final int headerSize = binaryReader.readInt();

        if (headerSize != 12)
        {
            final BitmapInfoHeader bitmapInfoHeader = new BitmapInfoHeader();
            image.setHeader(bitmapInfoHeader);

            bitmapInfoHeader.setHeaderSize(headerSize);
            bitmapInfoHeader.setWidth(binaryReader.readInt());
            bitmapInfoHeader.setHeight(binaryReader.readInt());
            bitmapInfoHeader.setPlanes(binaryReader.readShort());
            bitmapInfoHeader.setBitCount((short) binaryReader.readUnsignedShort());
            bitmapInfoHeader.setCompression(binaryReader.readInt());
            bitmapInfoHeader.setSizeImage(binaryReader.readInt());
            bitmapInfoHeader.setXPelsPerMeter(binaryReader.readInt());
            bitmapInfoHeader.setYPelsPerMeter(binaryReader.readInt());
            bitmapInfoHeader.setClrUsed(binaryReader.readInt());
            bitmapInfoHeader.setClrImportant(binaryReader.readInt());

            final BitmapInfoHeader header = TypeHelper.cast(image.getHeader(), BitmapInfoHeader.class);

            // For codes 0, 3 and 11 the size is computed from the dimensions and the stored
            // SizeImage is ignored; other codes trust the stored value.
            switch (header.getCompression())
            {
                case 0:
                case 3:
                case 11:
                    // Height may be negative, hence the absolute value; e.g. a 32-byte stride and
                    // height -5 give 160 bytes.
                    sizeImage = stride(header.getWidth(), header.getPlanes(), header.getBitCount())
                            * Math.abs((long) header.getHeight());
                    break;
                default:
                    sizeImage = header.getSizeImage();
                    break;
            }

            // Runs after the size is computed, so only the stored header changes: code 3 with 24
            // or more bits becomes 0, and that 0 is what writeDibBitmap later writes.
            if ((bitmapInfoHeader.getBitCount() >= 24) && (bitmapInfoHeader.getCompression() == 3))
            {
                header.setCompression(0);
            }
        }
        else
        {
            final BitmapCoreHeader bitmapCoreHeader = new BitmapCoreHeader();
            image.setHeader(bitmapCoreHeader);

            bitmapCoreHeader.setHeaderSize(headerSize);
            bitmapCoreHeader.setWidth(binaryReader.readShort());
            bitmapCoreHeader.setHeight(binaryReader.readShort());
            bitmapCoreHeader.setPlanes(binaryReader.readShort());
            bitmapCoreHeader.setBitCount((short) binaryReader.readUnsignedShort());

            final BitmapCoreHeader header = TypeHelper.cast(image.getHeader(), BitmapCoreHeader.class);

            sizeImage = stride(header.getWidth(), header.getPlanes(), header.getBitCount())
                    * Math.abs((long) header.getHeight());
        }

        // Bytes left to the record end. Example: base 100, dataRemaining 50 and position 160 leave
        // 40. A negative size, or one above this, throws before any pixels are read.
        final long available = binaryReader.getBase() + (dataRemaining * 2) - binaryReader.getPosition();
        if (sizeImage < 0 || sizeImage > available)
        {
            throw new ArgumentException("wmfDeviceIndependentBitmap image size error!");
        }

        // Bytes left in the record besides the image data
        final int padding = (int) (available - sizeImage);
        if (padding > 3)
        {
            final int paddingBytes;

            // Alignment 0 rounds the surplus down to a multiple of 4, alignment 1 to a multiple of
            // 2, and other values keep none; e.g. a surplus of 7 gives 4, 6 or 0 bytes. Surpluses
            // of 3 or less are not read as padding.
            switch (alignment)
            {
                case 0:
                    paddingBytes = padding & ~3;
                    break;
                case 1:
                    paddingBytes = padding & ~1;
                    break;
                default:
                    paddingBytes = 0;
                    break;
            }

            image.setPadding(binaryReader.readBytes(paddingBytes));
        }

        // Pixels come last, after any padding, matching the write order.
        image.setImageData(binaryReader.readBytes((int) sizeImage));
    }

    /**
     * Row size in bytes, padded to a 4-byte multiple: 10 × 1 × 24 = 240 bits, plus 31 is 271,
     * masked to 256, shifted right by 3 gives 32.
     */
    private static long stride(final long width, final long planes, final long bitCount)
    {
        return (((width * planes * bitCount) + 31) & ~31L) >> 3;
    }

    static void writeDibBitmap(final EmbeddedImage image, final RecordWriter writer)
    {
        BitmapHeader header = image.getHeader();

        // An image with a bitmap but no header is converted first, and the header is fetched again
        // from the image after the conversion.
        if (header == null && image.getBitmap() != null)
        {
            DibConverter.writeDib(image);
            header = image.getHeader();
        }

        final BitmapInfoHeader headerInfo = TypeHelper.cast(header, BitmapInfoHeader.class);
        if (headerInfo != null)
        {
            writer.writeInt(headerInfo.getHeaderSize());
            writer.writeInt(headerInfo.getWidth());
            writer.writeInt(headerInfo.getHeight());
            writer.writeShort(headerInfo.getPlanes());
            writer.writeUnsignedShort((int) headerInfo.getBitCount());
            writer.writeInt(headerInfo.getCompression());
            // SizeImage is written as the actual pixel array length, not the stored value, so it
            // always matches the bytes written below.
            writer.writeInt(image.getImageData().length);
            writer.writeInt(headerInfo.getXPelsPerMeter());
            writer.writeInt(headerInfo.getYPelsPerMeter());
            writer.writeInt(headerInfo.getClrUsed());
            writer.writeInt(headerInfo.getClrImportant());
        }
        else
        {
            final BitmapCoreHeader headerCore = TypeHelper.cast(header, BitmapCoreHeader.class);
            // A header of neither class stops the write before any bitmap bytes go out.
            if (headerCore == null)
            {
                throw new ArgumentException("wmfDeviceIndependentBitmap header error!");
            }

            writer.writeInt(headerCore.getHeaderSize());
            writer.writeShort(headerCore.getWidth());
            writer.writeShort(headerCore.getHeight());
            writer.writeShort(headerCore.getPlanes());
            writer.writeUnsignedShort((int) headerCore.getBitCount());
        }

        if (image.getPadding() != null)
        {
            writer.writeBytes(image.getPadding());
        }

        if (image.getImageData() != null)
        {
            writer.writeBytes(image.getImageData());
        }
    }
}
