/*
 * Turns big-endian 4-byte code units into UTF-16 characters across several calls. byteAt reads the
 * bytes kept from the last call ahead of the new input, and getChars keeps any incomplete unit for
 * the next call.
 */
package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.encoding6.Decoder;

/**
 * Decodes 4-byte big-endian code points; code points above U+FFFF become surrogate pairs. Up to 3
 * trailing bytes are kept for the next call.
 */
public class Ucs4BigEndianDecoder extends Decoder {
    /**
     * Holds up to 3 bytes of a unit that is not yet complete; pendingCount says how many of them
     * are valid.
     */
    private final byte[] pending = new byte[4];
    private int pendingCount;

    @Override
    public int countChars(byte[] bytes, int offset, int byteCount) {
        int total = pendingCount + byteCount;
        int chars = 0;
        // Counts without consuming anything: 2 pending bytes plus 7 new ones make 9, which gives
        // two units and leaves one byte over.
        for (int i = 0; i + 4 <= total; i += 4) {
            int cp = codePoint(bytes, offset, i);
            chars += cp > 0xFFFF ? 2 : 1;
        }
        return chars;
    }

    @Override
    public int getChars(byte[] bytes, int offset, int count, char[] chars, int charIndex) {
        int total = pendingCount + count;
        int start = charIndex;
        int i = 0;
        for (; i + 4 <= total; i += 4) {
            int cp = codePoint(bytes, offset, i);
            // The check runs before pending is updated, so a call that throws leaves the kept
            // bytes as they were.
            if (cp > 0x10FFFF)
                throw new IllegalArgumentException("Invalid UCS-4 code point " + Integer.toHexString(cp) + ".");
            charIndex += Character.toChars(cp, chars, charIndex);
        }
        byte[] rest = new byte[4];
        int n = 0;
        for (; i < total; i++)
            rest[n++] = byteAt(bytes, offset, i);
        System.arraycopy(rest, 0, pending, 0, n);
        pendingCount = n;
        return charIndex - start;
    }

    // byte i of the pending bytes followed by the new ones
    private byte byteAt(byte[] bytes, int offset, int i) {
        return i < pendingCount ? pending[i] : bytes[offset + i - pendingCount];
    }

    private int codePoint(byte[] bytes, int offset, int i) {
        return ((byteAt(bytes, offset, i) & 0xFF) << 24) | ((byteAt(bytes, offset, i + 1) & 0xFF) << 16)
                | ((byteAt(bytes, offset, i + 2) & 0xFF) << 8) | (byteAt(bytes, offset, i + 3) & 0xFF);
    }
}
