/*
 * Reads a device-independent bitmap held inside a metafile object that spans dataSize bytes
 * starting at dataOffset. readBitmapObject parses a header at the current position, core or info
 * depending on its size field, then splits the object's remaining bytes into palette and pixel
 * data. readBitsIfPresent checks whether unread bytes remain in the object. When bitsSize is
 * non-zero it jumps to bitsOffset, parses a header and palette there, then reads pixels at
 * paletteOffset. All checks compare absolute stream positions, so dataOffset must be the stream
 * position where the object begins.
 */
package com.belvovio.viewer.internal.wmf.reader2;

import com.belvovio.viewer.internal.components.imaging.core.graphics.exceptions3.CorruptMetafileException;
import com.belvovio.viewer.internal.exceptions.ImageFormatException;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.chart.area.render.TypeUtil;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;
import com.belvovio.viewer.internal.c.a.s.c.records4.BitmapInfoHeader;
import com.belvovio.viewer.internal.c.a.s.c.records4.DibImage;
import com.belvovio.viewer.internal.c.a.s.c.records4.ImageHeader;
import com.belvovio.viewer.internal.c.a.s.c.records4.SizeRecord;
import com.belvovio.viewer.internal.c.a.ps.internal.array.MathUtils;

public class BitmapObjectReader extends ObjectReader {
    /**
     * dataOffset + dataSize marks the object's end; both read paths measure their remaining bytes
     * against it.
     */
    private final long dataOffset;
    private final int dataSize;
    /**
     * These offsets are relative to dataOffset and are masked to unsigned 32 bits when used. With
     * the two-argument constructor they stay zero, so readBitsIfPresent skips the leftover bytes
     * instead of reading them.
     */
    private long bitsOffset;
    private long bitsSize;
    private long paletteOffset;
    private long paletteSize;
    private int paddingMode;

    public BitmapObjectReader(long dataOffset, int dataSize) {
        this.dataOffset = dataOffset;
        this.dataSize = dataSize;
    }

    public BitmapObjectReader(long dataOffset, int dataSize, long bitsOffset, long bitsSize, long paletteOffset, long paletteSize, int paddingMode) {
        this.dataOffset = dataOffset;
        this.dataSize = dataSize;
        this.bitsOffset = bitsOffset;
        this.bitsSize = bitsSize;
        this.paletteOffset = paletteOffset;
        this.paletteSize = paletteSize;
        this.paddingMode = paddingMode;
    }

    /**
     * Returns null unless bits are read. Example: dataOffset 100, dataSize 60, position 140 gives
     * 20 bytes left. With bitsSize 0 the stream moves by 20 to end at 160. Position 160 does
     * nothing, and any position past 160 throws.
     */
    public final DibImage readBitsIfPresent(BinaryReader reader) {
        int remainingDataSize = (int) (dataOffset + dataSize - reader.getBaseStream().getPosition());
        if (remainingDataSize > 0) {
            if ((bitsSize & 4294967295L) > 0) {
                return readIndexedBits(reader);
            } else {
                reader.getBaseStream().seek(remainingDataSize, 1);
            }
        } else if (remainingDataSize < 0) {
            throw new ImageFormatException("Readed more bytes than the object size.");
        }

        return null;
    }

    /**
     * Peeks at the 32-bit header size and rewinds, so the chosen header reader sees the size field
     * again. A size of 12 selects the core header, and any other value selects the info header.
     */
    public DibImage readBitmapObject(BinaryReader reader) {
        long startPosition = reader.getBaseStream().getPosition();
        DibImage result = new DibImage();
        long dibHeaderSize = reader.readUInt32();
        reader.getBaseStream().seek(startPosition, 0);

        if ((dibHeaderSize & 4294967295L) == 12) {
            result.setHeader((SizeRecord) new BitmapCoreHeaderReader().read(reader));
        } else {
            result.setHeader((BitmapInfoHeader) new BitmapInfoHeaderReader().read(reader));
        }
        long currentPosition = reader.getBaseStream().getPosition();
        int bitmapDataSize = getBitmapDataSize(result);
        // Pixel bytes must fit between the end of the header and the end of the object, or the
        // object is rejected.
        if (bitmapDataSize > dataOffset + dataSize - currentPosition) {
            throw new CorruptMetafileException("Bitmap data exceeds the object size.");
        }
        // Gap between header end and pixel data. Example: object end 2000, header ending at 140,
        // 800 pixel bytes gives 1060.
        long remainingDataSize = (dataOffset + dataSize - (currentPosition + bitmapDataSize));

        BitmapInfoHeader infoHeader = TypeUtil.cast(result.getHeader(), BitmapInfoHeader.class);
        long remainingPaletteSize = 0;
        if (infoHeader != null) {
            // Entry count is 2 raised to bitCount for bitCount of at least 1. Starting from 2 and
            // shifting by bitCount - 1 gives 8 bits → 2 << 7 = 256. Bit count 0 leaves it at 0.
            int baseColorTableEntriesCount = 0;
            if (infoHeader.getBitCount() > 0)
                baseColorTableEntriesCount = 2;
            if (infoHeader.getBitCount() > 1)
                baseColorTableEntriesCount <<= (infoHeader.getBitCount() & 65535) - 1;


            // colorUsed becomes a byte count. Below 16 bits per pixel, the header's entry count is
            // multiplied by 4 bytes. From 16 bits up, the header value is taken as it is. If the
            // header value is zero, it falls back to the base entries × 4, e.g. 256 → 1024.
            long colorUsed = 0;
            if ((infoHeader.getColorUsed() & 4294967295L) != 0) {
                if (infoHeader.getBitCount() < 16) {
                    colorUsed = (infoHeader.getColorUsed() & 4294967295L) << 2 & 4294967295L;
                } else
                    colorUsed = infoHeader.getColorUsed() & 4294967295L;
            } else if (baseColorTableEntriesCount > 0)
                colorUsed = baseColorTableEntriesCount << 2;

            // The gap is split only when the palette bytes are positive and smaller than it.
            // Example: gap 1060, colorUsed 1024 → a 1024-byte palette, with 36 bytes discarded
            // after the pixels. If colorUsed is at least the gap, the whole gap becomes palette.
            if (colorUsed > 0 && colorUsed < remainingDataSize) {
                remainingPaletteSize = remainingDataSize - colorUsed;
                remainingDataSize = colorUsed;
            }
        }

        // Core headers skip the split above, so their whole gap is read as palette.
        if (remainingDataSize > 0) {
            result.setPalette(reader.readBytes((int) remainingDataSize));
        }

        result.setPixels(reader.readBytes(bitmapDataSize));

        // Discarding the surplus leaves the stream at the object's end.
        if (remainingPaletteSize > 0)
            reader.readBytes((int) remainingPaletteSize);

        return result;
    }


    /**
     * Compression codes 0, 3 and 0x000B compute rows as width × version × bitCount bits, rounded
     * up to 32 bits, then bytes × |height|. Example: width 10, version 1, 24 bits gives 240 → 256
     * bits = 32 bytes, and height -5 gives 160. Other codes take the header's ImageSize. The core
     * header uses its 16-bit fields unsigned.
     */
    private static int getBitmapDataSize(DibImage image) {
        long size;

        if (TypeUtil.isInstance(image.getHeader(), BitmapInfoHeader.class)) {
            BitmapInfoHeader infoHeader = TypeUtil.cast(image.getHeader(), BitmapInfoHeader.class);

            switch ((int) infoHeader.getCompression()) {
                case 0:
                case 3:
                case 0x000B:
                    size = ((long) infoHeader.getWidth() * (infoHeader.getVersion() & 65535) * (infoHeader.getBitCount() & 65535) + 31 & ~0x1FL) / 8 *
                            Math.abs((long) infoHeader.getHeight());
                    break;
                default:
                    size = infoHeader.getImageSize();
                    break;
            }
        } else {
            SizeRecord coreHeader = TypeUtil.cast(image.getHeader(), SizeRecord.class);
            size = ((long) (coreHeader.getWidth() & 65535) * (coreHeader.getVersion() & 65535) * (coreHeader.getBitCount() & 65535) + 31 & ~0x1FL) / 8 *
                    Math.abs((long) (coreHeader.getHeight() & 65535));
        }

        // The size is computed in a long, so results outside 0..Integer.MAX_VALUE are caught
        // before the narrowing cast.
        if (size < 0 || size > Integer.MAX_VALUE) {
            throw new CorruptMetafileException("Invalid bitmap data size.");
        }

        return (int) size;
    }

    /**
     * Seeks to dataOffset + bitsOffset and reads the header size, then seeks 4 bytes past that
     * point and parses the remaining header fields inline with no enum checks. Leftover bits
     * become the palette, and pixels are read at paletteOffset using the paletteSize field as the
     * count.
     */
    private DibImage readIndexedBits(BinaryReader reader) {
        reader.getBaseStream().seek((dataOffset + (bitsOffset & 4294967295L)), 0);
        DibImage result = new DibImage();
        long dibHeaderSize = reader.readUInt32();
        reader.getBaseStream().seek((dataOffset + (bitsOffset & 4294967295L) + 4), 0);

        ImageHeader header;
        if ((dibHeaderSize & 4294967295L) == 12) {
            SizeRecord coreHeader = new SizeRecord();
            coreHeader.setSize(dibHeaderSize);
            coreHeader.setWidth(reader.readUInt16());
            coreHeader.setHeight(reader.readUInt16());
            coreHeader.setVersion(reader.readUInt16());
            coreHeader.setBitCount(reader.readUInt16() & 65535);

            int size = (((coreHeader.getWidth() & 65535) * (coreHeader.getVersion() & 65535) * (coreHeader.getBitCount() & 65535) + 31 & ~0x1f) >> 3) * MathUtils.absInt(coreHeader.getHeight() & 65535);
            header = coreHeader;
        } else {
            BitmapInfoHeader infoHeader = new BitmapInfoHeader();
            infoHeader.setSize(dibHeaderSize);
            infoHeader.setWidth(reader.readInt32());
            infoHeader.setHeight(reader.readInt32());
            infoHeader.setVersion(reader.readUInt16());
            infoHeader.setBitCount(reader.readUInt16() & 65535);
            infoHeader.setCompression(reader.readUInt32() & 4294967295L);
            infoHeader.setImageSize(reader.readUInt32());
            infoHeader.setXPelsPerMeter(reader.readInt32());
            infoHeader.setYPelsPerMeter(reader.readInt32());
            infoHeader.setColorUsed(reader.readUInt32());
            infoHeader.setColorImportant(reader.readUInt32());

            int size;
            switch ((int) infoHeader.getCompression()) {
                case 0:
                case 3:
                case 0x000B:
                    size = ((infoHeader.getWidth() * (infoHeader.getVersion() & 65535) * (infoHeader.getBitCount() & 65535) + 31 & ~0x1f) >> 3) * MathUtils.absInt(infoHeader.getHeight());
                    break;
                default:
                    size = (int) infoHeader.getImageSize();
                    break;
            }

            header = infoHeader;
        }

        // Bytes of bitsSize not consumed by the header. Example: bitsSize 50 minus a 40-byte info
        // header gives 10. Padding mode 0 then reads 8 bytes, mode 1 reads 10. At 3 or fewer, no
        // palette is set.
        int remainingBits = (int) ((bitsSize & 4294967295L) - ((reader.getBaseStream().getPosition() - (dataOffset + (bitsOffset & 4294967295L))) & 4294967295L));
        if (remainingBits > 3) {

            // paddingMode 0 rounds down to 4 bytes, 1 to 2 bytes, anything else reads nothing
            int paletteSize = 0;
            switch (paddingMode) {
                case 0:
                    paletteSize = remainingBits & ~3;
                    break;
                case 1:
                    paletteSize = remainingBits & ~1;
                    break;
            }

            result.setPalette(reader.readBytes(paletteSize));
        }


        // An absolute seek, so pixel reading does not depend on where the palette read stopped.
        reader.getBaseStream().seek((dataOffset + (paletteOffset & 4294967295L)), 0);
        result.setHeader(header);
        result.setPixels(reader.readBytes((int) paletteSize));
        return result;
    }
}
