/*
 * Turns a DIB stored inside a record into a BMP that ImageIO can read. decode works out where the
 * pixel bits start from the header size, bit count and colour count, and puts a 14-byte file
 * header in front of a copy of the DIB. A null result or an IOException from ImageIO becomes an
 * EmfException.
 */
package com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records;

import com.belvovio.viewer.internal.emf.codec.DataReader;
import com.belvovio.viewer.internal.emf.error.EmfException;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Decodes a device-independent bitmap (header, colour table, bits) by giving it the 14-byte file
 * header of a BMP file.
 */
public final class DibImage {
    private DibImage() {
    }

    public static BufferedImage decode(byte[] data, int offset, int length) throws EmfException {
        int headerSize = DataReader.readInt(data, offset);
        // A 12-byte header keeps the bit count at offset 10 and has no colour count; larger
        // headers keep them at 14 and 32.
        int bitCount = headerSize == 12 ? DataReader.readShort(data, offset + 10) : DataReader.readShort(data, offset + 14);
        int colors = headerSize == 12 ? 0 : DataReader.readInt(data, offset + 32);
        // A stated count of 0 with at most 8 bits per pixel means a full table: 4 bits gives 16
        // entries.
        if (colors == 0 && bitCount <= 8) {
            colors = 1 << bitCount;
        }
        int tableSize = colors * (headerSize == 12 ? 3 : 4);
        if (headerSize == 40 && DataReader.readInt(data, offset + 16) == 3) {
            tableSize += 12;
        }
        byte[] file = new byte[14 + length];
        file[0] = 'B';
        file[1] = 'M';
        writeInt(file, 2, file.length);
        // Offset of the bits: a 40-byte header with 256 four-byte entries gives 14 + 40 + 1024 =
        // 1078.
        writeInt(file, 10, 14 + headerSize + tableSize);
        System.arraycopy(data, offset, file, 14, length);
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(file));
            if (image == null) {
                throw new EmfException("Unsupported bitmap.");
            }
            return image;
        } catch (IOException e) {
            throw new EmfException("Broken bitmap.", e);
        }
    }

    private static void writeInt(byte[] data, int offset, int value) {
        for (int i = 0; i < 4; i++) {
            data[offset + i] = (byte) (value >> (8 * i));
        }
    }
}
