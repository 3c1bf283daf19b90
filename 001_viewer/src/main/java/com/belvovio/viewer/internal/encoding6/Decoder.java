package com.belvovio.viewer.internal.encoding6;

/**
 * Turns bytes into chars, possibly across several calls (state left from one call is used by the
 * next).
 */
public abstract class Decoder {
    /**
     * The number of chars that getChars would produce for these bytes.
     */
    public abstract int countChars(byte[] bytes, int offset, int byteCount);

    public int getCharCount(byte[] bytes, int index, int count, boolean flush) {
        return countChars(bytes, index, count);
    }

    /**
     * Decodes count bytes into chars from charIndex on; returns the number of chars written.
     */
    public abstract int getChars(byte[] bytes, int offset, int count, char[] chars, int charIndex);

    /**
     * Decodes at most maxCharCount chars. bytesUsed[0], charsUsed[0] and completed[0] are set to
     * the bytes taken, the chars written and whether all input was taken.
     */
    public void decodeBlockLimited(byte[] bytes, int offset, int count, char[] chars, int charIndex, int maxCharCount,
                                   boolean flush, int[] bytesUsed, int[] charsUsed, boolean[] completed) {
        int n = countChars(bytes, offset, count);
        if (n > maxCharCount)
            throw new IllegalArgumentException("The output char buffer is too small.");
        charsUsed[0] = getChars(bytes, offset, count, chars, charIndex);
        bytesUsed[0] = count;
        completed[0] = true;
    }
}
