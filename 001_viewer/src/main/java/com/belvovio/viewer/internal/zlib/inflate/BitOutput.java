package com.belvovio.viewer.internal.zlib.inflate;

/**
 * Base of the code writers. Codes are codeSize bits wide; the first 1 << (codeSize - 1) codes are
 * literals, and reservedCodes special codes follow them, the last being the end code. Once
 * finish is called the pending code is the end code, which the writer puts out last.
 */
public abstract class BitOutput {
    private final int codeSize;
    private final int endCode;
    private int currentCode;

    protected BitOutput(int codeSize, int reservedCodes) {
        this.codeSize = codeSize;
        this.endCode = (1 << adjustBitLength(codeSize)) + reservedCodes - 1;
    }

    public final int getCodeSize() {
        return codeSize;
    }

    protected final int currentCode() {
        return currentCode;
    }

    public void finish(int additionalByte) {
        currentCode = endCode;
    }

    /**
     * Maps a code width to the number of bits of the literal range.
     */
    protected abstract int adjustBitLength(int rawBitLength);

    protected abstract void writeBits(int bits);
}
