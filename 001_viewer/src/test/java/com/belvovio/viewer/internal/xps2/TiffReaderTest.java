package com.belvovio.viewer.internal.xps2;

import org.junit.jupiter.api.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TiffReaderTest {
    /**
     * A little-endian TIFF header whose directory holds the given (tag, type, count, value)
     * entries; bits per sample (tag 258) points at three shorts stored after the directory.
     */
    private static byte[] tiff(int[] bits, int[]... entries) {
        ByteBuffer b = ByteBuffer.allocate(200).order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 'I').put((byte) 'I').putShort((short) 42).putInt(8);
        b.putShort((short) entries.length);
        int extra = 8 + 2 + entries.length * 12 + 4;
        for (int[] e : entries) {
            b.putShort((short) e[0]).putShort((short) e[1]).putInt(e[2]);
            if (e[0] == 258) {
                b.putInt(extra);
            } else {
                b.putShort((short) e[3]).putShort((short) 0);
            }
        }
        b.putInt(0);
        for (int bit : bits) {
            b.putShort((short) bit);
        }
        return b.array();
    }

    @Test
    void readsSizeAndTellsSupportedRgb() {
        int[][] rgb = {{256, 3, 1, 4}, {257, 3, 1, 3}, {262, 3, 1, 2}, {277, 3, 1, 3}, {258, 3, 3, 0}};
        TiffReader reader = new TiffReader(tiff(new int[] {8, 8, 8}, rgb));
        assertEquals(4, reader.getWidth());
        assertEquals(3, reader.getHeight());
        assertTrue(reader.isSupported());
        assertTrue(TiffReader.isTiff(tiff(new int[0])));
        assertFalse(TiffReader.isTiff(new byte[] {(byte) 0x89, 'P', 'N', 'G'}));
    }

    @Test
    void mixedDepthsAreUnsupportedAndMissingSizesReadAs100() {
        int[][] rgb = {{256, 3, 1, 4}, {257, 3, 1, 3}, {262, 3, 1, 2}, {277, 3, 1, 3}, {258, 3, 3, 0}};
        assertFalse(new TiffReader(tiff(new int[] {8, 8, 16}, rgb)).isSupported());
        TiffReader noSize = new TiffReader(tiff(new int[0], new int[] {262, 3, 1, 2}));
        assertEquals(100, noSize.getWidth());
        assertEquals(100, noSize.getHeight());
    }
}
