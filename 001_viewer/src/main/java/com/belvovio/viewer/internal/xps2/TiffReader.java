/*
 * Reads a TIFF header and its first image file directory, recording dimensions, resolution, bits
 * per sample, compression, photometric value, planar configuration, predictor, samples per pixel
 * and orientation. The constructor parses at once, so the getters only return stored fields, and
 * fields whose tags are missing keep their defaults. isSupported() then checks those fields
 * against fixed lists of accepted combinations. isTiff() is a separate static check of the first
 * two bytes.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.IO.MemoryStream2;
import com.belvovio.viewer.internal.c.a.i.internal.binary.BinaryReader;
import com.belvovio.viewer.internal.c.a.pd.internal.util.BitOperations;

/**
 * Parses TIFF header and extracts image metadata: dimensions, DPI, bits per sample, compression, photometric interpretation, etc.
 */
@SuppressWarnings("deprecation")
class TiffReader {
    /**
     * Stream position when the reader was handed over; every offset in the file is added to it, so
     * a TIFF that starts partway into a stream still resolves.
     */
    private final long startOffset;
    private long imageWidth;
    private long imageHeight;
    private double xResolution;
    private double yResolution;
    /**
     * Stays at this value unless tag 262 is read, and this value matches none of the photometric
     * values that isSupported() accepts.
     */
    private int photometric = 32767;
    private int resolutionUnit = 2;
    private int compression = 1;
    private int planarConfig = 1;
    private int predictor = 1;
    private int samplesPerPixel = 1;
    private int orientation = 4;
    private int[] bitsPerSample = { 0 };

    private static final int CONST_ONE = 1;
    private static final int CONST_FOUR = 4;

    public TiffReader(byte[] data) 
    {
        this(new BinaryReader(new MemoryStream2(data)));
    }

    public TiffReader(BinaryReader reader) 
    {
        long offset = reader.getStream().getPosition();
        startOffset = offset;
        parse(reader);
    }

    private void parse(BinaryReader reader) 
    {
        int bom = reader.readUInt16();
        // "MM" byte order mark
        boolean isBigEndian = bom == 0x4D4D;

        // The word after the byte-order mark must be 42; otherwise parsing stops and every field
        // keeps its default.
        int version = readIfd(reader, isBigEndian);
        if ((version & 0xFFFF) != 42)
            return;

        long ifdOffset = readUInt(reader, isBigEndian);
        reader.getStream().setPosition(startOffset + (ifdOffset & 0xffffffffL));
        int numberOfEntries = readIfd(reader, isBigEndian);
        long offset = reader.getStream().getPosition();
        // Each entry is 12 bytes: tag, type, count, then a 4-byte value or offset. The saved
        // offset re-seeks to the next entry because reading a value may have jumped elsewhere in
        // the stream.
        for (int i = 0; i < (numberOfEntries & 0xFFFF); i++) {
            reader.getStream().setPosition(offset);
            offset += 12;
            int tag = readIfd(reader, isBigEndian);
            int type = readIfd(reader, isBigEndian);
            long typeCount = readUInt(reader, isBigEndian);
            // The entry's value is stored elsewhere, and the slot holds its offset, when the value
            // needs more than 4 bytes: more than 4 bytes or characters, more than 2 shorts, more
            // than 1 long, or any rational (8 bytes). A type 3 entry with count 3 needs 6 bytes,
            // so the reader seeks.
            if ((((type & 0xFFFF) == 1) || ((type & 0xFFFF) == 2)) && ((typeCount & 0xffffffffL) > 4) ||
                    ((type & 0xFFFF) == 3) && ((typeCount & 0xffffffffL) > 2) ||
                    ((type & 0xFFFF) == 4) && ((typeCount & 0xffffffffL) > 1) ||
                    ((type & 0xFFFF) == 5)) {
                long typeOffset = readUInt(reader, isBigEndian);
                reader.getStream().setPosition(startOffset + (typeOffset & 0xffffffffL));
            }
            switch (tag) {
                case 256:
                    imageWidth = (type & 0xFFFF) == 3 ? readIfd(reader, isBigEndian) : readUInt(reader, isBigEndian);
                    break;
                case 257:
                    imageHeight = (type & 0xFFFF) == 3 ? readIfd(reader, isBigEndian) : readUInt(reader, isBigEndian);
                    break;
                case 258:
                    bitsPerSample = readIntArray(reader, isBigEndian, typeCount);
                    break;
                case 259:
                    // The mask keeps the value unsigned: 32773 read as a signed short is -32763,
                    // and & 0xFFFF turns it back into 32773.
                    compression = readIfd(reader, isBigEndian) & 0xFFFF;
                    break;
                case 262:
                    photometric = readIfd(reader, isBigEndian) & 0xFFFF;
                    break;
                case 277:
                    samplesPerPixel = readIfd(reader, isBigEndian);
                    break;
                case 282:
                    xResolution = readRational(reader, isBigEndian);
                    break;
                case 283:
                    yResolution = readRational(reader, isBigEndian);
                    break;
                case 284:
                    planarConfig = readIfd(reader, isBigEndian) & 0xFFFF;
                    break;
                case 296:
                    resolutionUnit = readIfd(reader, isBigEndian) & 0xFFFF;
                    break;
                case 332:
                    predictor = readIfd(reader, isBigEndian) & 0xFFFF;
                    break;
                case 334:
                    orientation = readIfd(reader, isBigEndian);
                    break;
            }
        }
    }

    public static boolean isTiff(byte[] file) 
    {
        MemoryStream2 stream = new MemoryStream2(file);
        try {
            BinaryReader reader = new BinaryReader(stream);
            short marker = reader.readInt16();
            // 18761 and 19789 are the II and MM byte-order marks. Each is the same byte twice, so
            // the reader's own byte order does not change the comparison.
            return marker == 18761 || marker == 19789;
        }finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    private static int readIfd(BinaryReader reader, boolean isBigEndian) 
    {
        // Reads 16 bits and swaps the two bytes when the mark was not MM; readUInt does the same
        // for 32 bits.
        int value = reader.readInt16();
        if (!isBigEndian)
            value =BitOperations.swapShortBytes(value);
        return value;
    }

    private static long readUInt(BinaryReader reader, boolean isBigEndian) 
    {
        long value = reader.readUInt32();
        if (!isBigEndian)
            value =BitOperations.reverseBytes(value);
        return value;
    }

    private static int[] readIntArray(BinaryReader reader, boolean isBigEndian, long count) 
    {
        // Caps the array at the number of 2-byte values left in the stream, so a count of 3 with 4
        // bytes remaining yields 2 values.
        long available = (reader.getStream().getLength() - reader.getStream().getPosition()) / 2;
        int[] value = new int[(int)Math.max(0, Math.min(count & 0xffffffffL, available))];
        for (int i = 0; i < value.length; i++) {
            value[i] = readIfd(reader, isBigEndian);
        }
        return value;
    }

    private static double readRational(BinaryReader reader, boolean isBigEndian) 
    {
        long value1 = readUInt(reader, isBigEndian);
        long value2 = readUInt(reader, isBigEndian);
        // Both halves are treated as unsigned; 300/1 gives 300.0, and a zero denominator gives 0.0
        // rather than infinity or NaN.
        return (value2 & 0xffffffffL) != 0 ? (double)(value1 & 0xffffffffL) / (value2 & 0xffffffffL) : 0.0;
    }

    public int getWidth() 
    {
        // A zero or absent width falls back to 100.
        return (imageWidth & 0xffffffffL) != 0 ? (int)(imageWidth & 0xffffffffL) : 100;
    }

    public int getHeight() 
    {
        return (imageHeight & 0xffffffffL) != 0 ? (int)(imageHeight & 0xffffffffL) : 100;
    }

    public double getXResolution() 
    {
        return xResolution;
    }

    public double getYResolution() 
    {
        return yResolution;
    }

    public boolean isSupported() 
    {
        // Only resolution units 1, 2 or 3 pass; the field is 2 when tag 296 is absent.
        if (resolutionUnit == 1 || resolutionUnit == 2 || resolutionUnit == 3)  {
            return isMonochrome() || isGrayscale() || isPaletteImage() || isRgb() || isCmyk();
        }
        return false;

    }

    private boolean isMonochrome() 
    {
        // Bits per sample is not checked here, so photometric 0 or 1 with any listed compression
        // passes.
        return (photometric == 0 || photometric == 1)
                && (compression == 1 || compression == 2 || compression ==3 || compression == 4 || compression == 5 || compression == 32773);
    }

    private boolean isGrayscale() 
    {
        return  (photometric == 0 || photometric == 1)
                && (((bitsPerSample[0] & 0xffff) == 0x00000004) ||
                ((bitsPerSample[0] & 0xffff) == 8) ||
                ((bitsPerSample[0] & 0xffff) == 16))
                && (compression == 1 || compression == 2 || compression == 32773);
    }

    private boolean isPaletteImage() 
    {
        return photometric == 3
                && (((bitsPerSample[0] & 0xffff) == 0x00000001) || ((bitsPerSample[0] & 0xffff) == 0x00000004) || ((bitsPerSample[0] & 0xffff) == 0x00000008))
                && (compression == 1 || compression == 5 || compression == 32773);
    }

    private boolean isRgb() 
    {
        return photometric == 2
                && planarConfig == 1
                && bitsPerSample.length == (samplesPerPixel & 0xFFFF)
                && hasUniformBitsPerSample()
                && (compression == 1 || compression == 5 || compression == 6 || compression == 32773);
    }

    private boolean isCmyk() 
    {
        return photometric == 5
                && planarConfig == 1
                && predictor == 1
                && orientation == 4
                && bitsPerSample.length == (samplesPerPixel & 0xFFFF)
                && hasUniformBitsPerSample()
                && (compression == 1 || compression == 5 || compression == 6 || compression == 32773);
    }

    private boolean hasUniformBitsPerSample() 
    {
        // True only when the first entry is 8 or 16 and every entry equals it: {8,8,8} passes,
        // {8,8,16} does not.
        boolean result = ((bitsPerSample[0] & 0xffff) == 8) || ((bitsPerSample[0] & 0xffff) == 16);
        for (int i = 0; i < bitsPerSample.length; i++)
            result &= bitsPerSample[i] == bitsPerSample[0];
        return result;
    }
}
