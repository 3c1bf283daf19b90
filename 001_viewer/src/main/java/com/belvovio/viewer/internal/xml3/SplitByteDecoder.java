/*
 * Turns bytes into 16-bit chars in either byte order. An odd trailing byte is kept in leftover (-1
 * when there is none), so a pair split across calls is joined on the next call. getCharCount
 * counts whole pairs, including that pending byte. getChars and decodeBlockLimited first join the
 * leftover with the first new byte, then convert the remaining pairs and stash any new odd byte.
 * decodeBlockLimited also caps input at two bytes per allowed char and reports bytes used, chars
 * written and completion through one-element arrays. Little-endian input is copied as raw bytes
 * with ByteRecord.copy.
 */
package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.encoding6.Decoder;
import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.helpers.ByteRecord;
import com.belvovio.viewer.internal.c.a.a.c.misc.SystemArray;

public class SplitByteDecoder extends Decoder {

    /**
     * Pending high byte (big-endian) or low byte (little-endian) from the previous call, in
     * 0..255, or -1 when no byte is pending.
     */
    private int leftover = -1;
    private boolean bigEndian;

    public SplitByteDecoder(boolean bigEndian) {
        this.bigEndian = bigEndian;
    }

    @Override
    public int countChars(byte[] bytes, int offset, int byteCount) {
        return getCharCount(bytes, offset, byteCount, false);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count, boolean flush) {
        // The pending byte counts toward pairs: 3 new bytes plus a leftover make 4 bytes, so 2
        // chars.
        int num = count;
        if (leftover >= 0) num++;

        // With flush an unpaired final byte cannot be held for a later call, so it is an error.
        if (flush && (num % 2 != 0))
            throw new ArgumentException2(TextField.format("Invalid byte was found at index {0}.", Integer.valueOf(-1)), (String) null);

        return (num / 2);
    }

    @Override
    public int getChars(byte[] bytes, int offset, int count, char[] chars, int offset1) {
        // Computed before the leftover is consumed, so the count includes the char formed with it.
        int rv = countChars(bytes, offset, count);

        if (leftover >= 0) {
            if (count == 0) return rv;

            int c = bytes[offset++] & 0xFF;
            count--;
            // Big-endian: leftover 0x12 and byte 0x34 give 0x1234; little-endian gives 0x3412.
            chars[offset1++] = bigEndian ? (char) ((leftover << 8) | c) : (char) (((int) c << 8) | (int) leftover);
            leftover = -1;
        }

        if ((count & 1) != 0) {
            // Stashes the odd last byte and shrinks count to an even number, so the loops below
            // read whole pairs only. For example, with 5 bytes the byte at offset+4 is kept and 4
            // bytes yield 2 chars.
            leftover = bytes[offset + (--count)] & 0xFF;
        }

        if (bigEndian) {
            if (bigEndian) {
                for (int i = offset, end = offset + count; i < end; ) {
                    int x1 = bytes[i++] & 0xFF;
                    int x2 = bytes[i++] & 0xFF;
                    chars[offset1++] = (char) ((x1 << 8) | x2);
                }
            } else {
                for (int i = offset, end = offset + count; i < end; ) {
                    int x1 = bytes[i++] & 0xFF;
                    int x2 = bytes[i++] & 0xFF;
                    chars[offset1++] = (char) ((x2 << 8) | x1);
                }
            }
        } else {
            // The destination position is given in bytes, so the char index is doubled.
            ByteRecord.copy(SystemArray.wrap(bytes), offset, SystemArray.wrap(chars), offset1 * 2, count);
        }

        return rv;
    }

    @Override
    public void decodeBlockLimited(byte[] bytes, int offset, int count, char[] chars, int offset1, int maxCharCount, boolean flush, int[] b, int[] charCount, boolean[] completed) {
        charCount[0] = 0;
        b[0] = 0;

        // hook up leftover
        if (leftover >= 0) {
            if (count == 0) {
                completed[0] = true;
                return;
            }

            int c = bytes[offset++] & 0xFF;
            count--;
            b[0]++;

            chars[offset1++] = bigEndian ? (char) ((leftover << 8) | c) : (char) (((int) c << 8) | (int) leftover);
            maxCharCount--;
            charCount[0]++;
            leftover = -1;
        }

        // For example, with maxCharCount 3 and 9 bytes, count drops to 6, three chars are written
        // and completed is false, leaving the rest unread.
        if ((maxCharCount * 2) < count) {
            count = maxCharCount * 2;
            completed[0] = false;
        } else {
            completed[0] = true;
        }

        if (bigEndian) {
            if (bigEndian) {
                for (int i = offset, end = offset + (count & ~1); i < end; ) {
                    int x1 = bytes[i++] & 0xFF;
                    int x2 = bytes[i++] & 0xFF;
                    chars[offset1++] = (char) ((x1 << 8) | x2);
                }
            } else {
                for (int i = offset, end = offset + (count & ~1); i < end; ) {
                    int x1 = bytes[i++] & 0xFF;
                    int x2 = bytes[i++] & 0xFF;
                    chars[offset1++] = (char) ((x2 << 8) | x1);
                }
            }
        } else {
            ByteRecord.copy(SystemArray.wrap(bytes), offset, SystemArray.wrap(chars), offset1 * 2, count & ~1);
        }

        charCount[0] += count / 2;
        b[0] += count;
        // An odd uncapped count is reported as fully consumed in b, with its last byte kept for
        // the next call; 7 bytes give 3 chars and one pending byte.
        if ((count & 1) != 0) {
            leftover = bytes[offset + count - 1] & 0xFF;
        }
    }
}
