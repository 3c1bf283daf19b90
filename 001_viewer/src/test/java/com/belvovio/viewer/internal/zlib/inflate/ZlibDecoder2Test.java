/*
 * Tests ZlibDecoder2 inflating a deflate stream held in a DataBlock2, both with the zlib header
 * and Adler-32 trailer and without them. It checks the errors raised for bad header check bits and
 * a bad checksum, and that a block with a nonzero count is not inflated. Every decode goes through
 * one helper: the decoder gets a supplier returning the block and writes into an output array from
 * a start offset. The file also checks Crc32 over a slice of a buffer and how BitStreamWriter
 * packs fixed-width codes into bytes.
 */
package com.belvovio.viewer.internal.zlib.inflate;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvovio.viewer.internal.errors.ProtocolAlertException;
import com.belvovio.viewer.internal.imaging.color.DataBlock2;
import com.belvovio.viewer.internal.imaging.color.RenderState;
import com.belvovio.viewer.internal.render.callbacks.StreamWriter2;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.Deflater;
import org.junit.jupiter.api.Test;

class ZlibDecoder2Test {
    // "hello": zlib header 78 9C, the raw deflate block, then the Adler-32 trailer 06 2C 02 15
    private static final byte[] RAW = bytes(0xCB, 0x48, 0xCD, 0xC9, 0xC9, 0x07, 0x00);
    /**
     * WRAPPED holds the same bytes as RAW, with two header bytes in front and four trailer bytes
     * behind, so one payload tests both modes.
     */
    private static final byte[] WRAPPED = bytes(0x78, 0x9C, 0xCB, 0x48, 0xCD, 0xC9, 0xC9, 0x07, 0x00,
            0x06, 0x2C, 0x02, 0x15);

    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    /**
     * The data is copied with three zero bytes past its end while index is set to the real length,
     * so any read just past the data stays inside the array. Count and label go into the block
     * unchanged, so the skip test can see them.
     */
    private static RenderState decode(byte[] data, int count, boolean wrapped, byte[] out, int start) {
        DataBlock2 block = new DataBlock2();
        block.data = Arrays.copyOf(data, data.length + 3);
        block.index = data.length;
        block.count = count;
        block.label = "blk";
        return new ZlibDecoder2(() -> block, wrapped).decode(out, start, out.length);
    }

    @Test
    void inflatesWrappedAndRawBlocks() {
        // written from index 10 on; index is the number of bytes written in both paths
        byte[] out = new byte[64];
        // Writing from offset 10 and reading wrapped.index bytes from there shows that output
        // starts at start and that index is a byte count, not an end position.
        RenderState wrapped = decode(WRAPPED, 0, true, out, 10);
        assertTrue(wrapped.enabled);
        assertEquals("hello", new String(out, 10, wrapped.index, StandardCharsets.US_ASCII));

        out = new byte[64];
        RenderState raw = decode(RAW, 0, false, out, 10);
        assertTrue(raw.enabled);
        assertEquals("hello", new String(out, 10, raw.index, StandardCharsets.US_ASCII));
    }

    @Test
    void inflatesStreamsWithFlagBitFourOrAPresetDictionary() {
        // level 9 gives the header 78 DA (FLG bit 4 set); a preset dictionary sets FDICT and adds
        // a dictionary id, here for a dictionary the data does not refer to
        for (String dictionary : new String[] {null, "xyz"}) {
            // Deflater writes the zlib header and trailer by default, so the decoder runs in
            // wrapped mode. One deflate call after finish fits the whole stream into 64 bytes, and
            // copyOf trims the array to the returned length.
            Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
            if (dictionary != null) {
                deflater.setDictionary(dictionary.getBytes(StandardCharsets.US_ASCII));
            }
            deflater.setInput("hello".getBytes(StandardCharsets.US_ASCII));
            deflater.finish();
            byte[] data = new byte[64];
            data = Arrays.copyOf(data, deflater.deflate(data));
            byte[] out = new byte[64];
            // The dictionary case passes only if the decoder steps over the dictionary id without
            // needing the dictionary, since the data never refers to it.
            RenderState result = decode(data, 0, true, out, 0);
            assertTrue(result.enabled);
            assertEquals("hello", new String(out, 0, result.index, StandardCharsets.US_ASCII));
        }
    }

    @Test
    void refusesBadHeadersAndChecksumsAndSkipsCountedBlocks() {
        byte[] out = new byte[64];
        byte[] badCheckBits = WRAPPED.clone();
        // The zlib header check requires CMF*256+FLG to be a multiple of 31. 0x789C is 31*996, and
        // 0x789D is not.
        badCheckBits[1] = (byte) 0x9D;
        assertEquals("Check bits for CMF and FLG error",
                assertThrows(ProtocolAlertException.class, () -> decode(badCheckBits, 0, true, out, 0)).getMessage());

        byte[] badChecksum = WRAPPED.clone();
        // Index 12 is the last trailer byte, so the payload inflates normally and only the
        // Adler-32 comparison fails.
        badChecksum[12]++;
        assertEquals("Incorrect checksum.",
                assertThrows(ProtocolAlertException.class, () -> decode(badChecksum, 0, true, out, 0)).getMessage());

        // the output ends before the data does: no trailer check, the result stays disabled
        assertFalse(decode(WRAPPED, 0, true, new byte[3], 0).enabled);

        // A nonzero count makes decode return without inflating; the result still carries the
        // block's label.
        RenderState skipped = decode(WRAPPED, 1, true, out, 0);
        assertFalse(skipped.enabled);
        assertEquals("blk", skipped.label);
    }

    @Test
    void crc32OfBuffer() {
        Crc32 crc = new Crc32();
        // A fresh Crc32 reports zero before any update.
        assertEquals(0, crc.getCrc());
        byte[] data = "x123456789".getBytes(StandardCharsets.US_ASCII);
        // Offset 1 and length 9 skip the leading x, so the CRC covers only 123456789 and must
        // equal the standard CRC-32 check value. The byte count is the length passed in, not the
        // array size.
        crc.update(data, 1, 9);
        assertEquals(0xCBF43926, crc.getCrc());
        assertEquals(9, crc.getByteCount());
    }

    @Test
    void bitStreamWriterPacksCodesMsbFirstWithTrailingByte() {
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        StreamWriter2 writer = new StreamWriter2() {
            @Override
            public void writeBytes(byte[] buffer, int count) {
                sink.write(buffer, 0, count);
            }

            @Override
            public void writeByte(int value) {
                sink.write(value);
            }
        };
        // 3-bit codes: 001, then the end code 101 (4 + 2 - 1), padded: 0011 0100; then the extra byte
        BitStreamWriter bits = new BitStreamWriter(writer, 3);
        bits.writeBits(1);
        bits.finish(7);
        assertArrayEquals(bytes(0x34, 0x07), sink.toByteArray());

        // 8-bit codes go out in blocks of at most 255 bytes
        sink.reset();
        bits = new BitStreamWriter(writer, 8);
        for (int i = 0; i < 256; i++) {
            bits.writeBits(i);
        }
        bits.finish(0);
        byte[] out = sink.toByteArray();
        // The 258 bytes are the 256 codes in order, then the end code 129 (128 + 2 - 1, by the
        // same rule as the 3-bit case), then the 0 from finish. out[255] being 255 shows that no
        // extra byte is written at the 255-byte block boundary.
        assertEquals(258, out.length);
        assertEquals((byte) 254, out[254]);
        assertEquals((byte) 255, out[255]);
        assertEquals((byte) 129, out[256]);
    }
}
