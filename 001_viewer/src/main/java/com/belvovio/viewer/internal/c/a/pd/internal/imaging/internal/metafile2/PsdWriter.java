/*
 * Serialises a WMF image into one byte array and writes it to the stream in a single call. The
 * records are built first, because the header needs their total size in words and the largest
 * record's size. The placeable header comes only when the metafile has one. Then follow the
 * 18-byte standard header and the records. All values are little-endian.
 */
package com.belvovio.viewer.internal.c.a.pd.internal.imaging.internal.metafile2;

import com.belvovio.viewer.internal.c.a.pd.internal.drawing3.OffsetStream;
import com.belvovio.viewer.internal.codepages.Rectangle2;
import com.belvovio.viewer.internal.c.a.pd.internal.emf.ImagePath;
import com.belvovio.viewer.internal.c.a.pd.internal.imaging.internal.wmf.WmfMetafile;
import com.belvovio.viewer.internal.wmf2.WmfImage;

import java.io.ByteArrayOutputStream;

/**
 * Writes an image as a WMF file: the placeable header when the metafile is placeable, the 18-byte
 * header, the records, and an end record when the list has none at its end.
 */
public class PsdWriter {
    private final OffsetStream stream;

    public PsdWriter(OffsetStream stream) {
        this.stream = stream;
    }

    public void writeImage(WmfImage image) {
        image.cacheData();
        WmfMetafile metafile = image.getImageData();
        ByteArrayOutputStream records = new ByteArrayOutputStream();
        // Starts at 3 words, the size of the end record that may be added below.
        int maxRecord = 3;
        int last = -1;
        for (Object item : image.getSettings()) {
            ImagePath record = (ImagePath) item;
            byte[] body = record.getBody();
            // Record size in words: 4 bytes of size plus 2 bytes of type make 3 words, then the
            // body rounded up. For example, a 5-byte body gives 3 + 3 = 6 words and one pad byte.
            int words = 3 + (body.length + 1) / 2;
            maxRecord = Math.max(maxRecord, words);
            writeInt(records, words);
            writeShort(records, record.getRecordType());
            records.write(body, 0, body.length);
            if (body.length % 2 != 0) {
                records.write(0);
            }
            last = record.getRecordType();
        }
        // Adds an end record unless the last record already is one; with no records, last stays
        // -1, so one is added.
        if (last != 0) {
            writeInt(records, 3);
            writeShort(records, 0);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (metafile.isPlaceable()) {
            WmfMetafile.PlaceableHeader header = metafile.getPlaceableHeader();
            Rectangle2 box = header.getBoundingBox();
            // The ten words before the checksum: the key split into low and high words, a zero
            // word, the bounding box as left, top, right and bottom, the inch value, and the
            // 32-bit flags as two words.
            int[] words = {WmfMetafile.PLACEABLE_KEY & 0xffff, WmfMetafile.PLACEABLE_KEY >>> 16, 0, box.getX(), box.getY(),
                box.getX() + box.getWidth(), box.getY() + box.getHeight(), header.getInch(), header.getFlags() & 0xffff,
                header.getFlags() >>> 16};
            int checksum = 0;
            for (int word : words) {
                writeShort(out, word);
                // The checksum is the XOR of those ten 16-bit words.
                checksum ^= word & 0xffff;
            }
            writeShort(out, checksum);
        }
        // Standard header: type 1, header size 9 words, then version 0x300.
        writeShort(out, 1);
        writeShort(out, 9);
        writeShort(out, 0x300);
        // File size in words is the 9 header words plus the records; the placeable header is not
        // counted.
        writeInt(out, 9 + records.size() / 2);
        writeShort(out, metafile.getNumObjects());
        writeInt(out, maxRecord);
        writeShort(out, 0);
        out.writeBytes(records.toByteArray());
        byte[] data = out.toByteArray();
        stream.write(data, 0, data.length);
    }

    /**
     * Little-endian 16 bits: ByteArrayOutputStream.write keeps only the low 8 bits of each value
     * passed.
     */
    private static void writeShort(ByteArrayOutputStream out, int value) {
        out.write(value);
        out.write(value >> 8);
    }

    /**
     * Low word first, then high word.
     */
    private static void writeInt(ByteArrayOutputStream out, int value) {
        writeShort(out, value);
        writeShort(out, value >> 16);
    }
}
