/*
 * Reads canonical prefix codes for lossless WebP from a shared bit reader and decodes symbols with
 * them. A table is filled by readHeader for a simple code or readCodeLengths for a normal one, and
 * both end in build, which fills counts per length and symbols sorted by length. readSymbol then
 * walks the code bit by bit over those arrays.
 */
package com.belvovio.viewer.internal.core.api.imaging.internal.huffman;

import com.belvovio.viewer.internal.c.a.i.internal.bitio.BitReader;
import com.belvovio.viewer.internal.components.external.imaging.exceptions.DisposableIterator;

/**
 * A canonical prefix code of lossless WebP, read from and decoded against one bit reader. A code
 * with a single symbol takes no bits.
 */
public class HuffmanTable {
    private static final int MAX_LENGTH = 15;
    /**
     * Entry i names the symbol whose 3-bit length is the i-th one read, so only the first 4 to 19
     * listed get lengths.
     */
    private static final int[] CODE_LENGTH_ORDER = {17, 18, 0, 1, 2, 3, 4, 5, 16, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};

    private final BitReader reader;
    private final int[] counts = new int[MAX_LENGTH + 1];
    private int[] symbols;
    private int singleSymbol;

    public HuffmanTable(BitReader reader) {
        this.reader = reader;
    }

    /**
     * Reads a simple code: one or two symbols, the first of 1 or 8 bits, the second of 8.
     */
    public void readHeader() {
        boolean two = reader.readBit();
        int first = reader.readBits(reader.readBit() ? 8 : 1);
        int second = two ? reader.readBits(8) : first;
        // With one symbol, first equals second, so only one length is set and build takes the
        // zero-bit path.
        int[] lengths = new int[Math.max(first, second) + 1];
        lengths[first] = 1;
        lengths[second] = 1;
        build(lengths);
    }

    /**
     * Reads a normal code: the lengths of a code-length code, then the symbol code lengths coded
     * with it (16 repeats the last nonzero length, 17 and 18 repeat zero).
     */
    public void readCodeLengths(int alphabetSize) {
        int[] codeLengthLengths = new int[CODE_LENGTH_ORDER.length];
        int count = reader.readBits(4) + 4;
        for (int i = 0; i < count; i++) {
            codeLengthLengths[CODE_LENGTH_ORDER[i]] = reader.readBits(3);
        }
        HuffmanTable lengthCode = new HuffmanTable(reader);
        // The nested table shares this reader, so its readSymbol consumes bits from the same
        // stream.
        lengthCode.build(codeLengthLengths);

        int maxSymbol = alphabetSize;
        if (reader.readBit()) {
            // For example, a 3-bit value of 1 reads 4 more bits; a value of 5 gives 7 code-length
            // codes, repeat codes included.
            maxSymbol = 2 + reader.readBits(2 + 2 * reader.readBits(3));
            if (maxSymbol > alphabetSize) {
                throw new DisposableIterator("Error decoding prefix code: too many code lengths");
            }
        }
        int[] lengths = new int[alphabetSize];
        int symbol = 0;
        // A 16 seen before any nonzero length repeats 8.
        int previous = 8;
        while (symbol < alphabetSize && maxSymbol-- > 0) {
            int code = lengthCode.readSymbol();
            if (code < 16) {
                lengths[symbol++] = code;
                if (code != 0) {
                    previous = code;
                }
                continue;
            }
            // Repeat ranges: 16 gives 3 to 6, 17 gives 3 to 10, 18 gives 11 to 138.
            int repeat = code == 16 ? 3 + reader.readBits(2) : code == 17 ? 3 + reader.readBits(3) : 11 + reader.readBits(7);
            if (symbol + repeat > alphabetSize) {
                throw new DisposableIterator("Error decoding prefix code: code lengths overflow");
            }
            for (int i = 0; i < repeat; i++) {
                lengths[symbol++] = code == 16 ? previous : 0;
            }
        }
        build(lengths);
    }

    public int readSymbol() {
        if (symbols == null) {
            return singleSymbol;
        }
        int code = 0;
        int first = 0;
        int index = 0;
        for (int length = 1; length <= MAX_LENGTH; length++) {
            code |= reader.readBits(1);
            // first is the first code of this length. With lengths A=1, B=2, C=2, bits 1 then 1
            // give code 3 at length 2 with first 2, so 3-2=1 picks symbols[1+1], C.
            if (code - first < counts[length]) {
                return symbols[index + code - first];
            }
            index += counts[length];
            first = (first + counts[length]) << 1;
            code <<= 1;
        }
        throw new DisposableIterator("Error decoding entropy coded image: incorrect prefix code");
    }

    private void build(int[] lengths) {
        // Clears counts from any earlier build of this table.
        java.util.Arrays.fill(counts, 0);
        int used = 0;
        for (int symbol = 0; symbol < lengths.length; symbol++) {
            if (lengths[symbol] != 0) {
                counts[lengths[symbol]]++;
                singleSymbol = symbol;
                used++;
            }
        }
        if (used <= 1) {
            // no symbol or just one: it is coded with zero bits
            symbols = null;
            // With no symbol used, symbol 0 is returned.
            singleSymbol = used == 0 ? 0 : singleSymbol;
            return;
        }
        // next[length] is where that length's symbols start in symbols, a running sum of the
        // counts below it.
        int[] next = new int[MAX_LENGTH + 2];
        for (int length = 1; length <= MAX_LENGTH; length++) {
            next[length + 1] = next[length] + counts[length];
        }
        symbols = new int[used];
        for (int symbol = 0; symbol < lengths.length; symbol++) {
            if (lengths[symbol] != 0) {
                symbols[next[lengths[symbol]]++] = symbol;
            }
        }
    }
}
