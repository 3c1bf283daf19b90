/*
 * Holds the mutable parameters of one lossless decode, tied to a single BitReader that is fixed at
 * construction. Callers fill the fields through setters, then use configureGroup and
 * allocateTables, which depend on that order: setHuffmanGroups must come before configureGroup,
 * and setHeight before allocateTables.
 */
package com.belvovio.viewer.internal.webp.lossless;

import com.belvovio.viewer.internal.c.a.i.internal.bitio.BitReader;
import com.belvovio.viewer.internal.c.a.i.internal.frames2.FrameDecoder;
import com.belvovio.viewer.internal.core.api.imaging.internal.huffman.HuffmanTable;

public class LosslessDecoderState {

    /**
     * The same reader is handed to every HuffmanTable that allocateTables creates.
     */
    private final BitReader reader;

    private int[] codeLengths;
    private int colorCacheBits;
    private FrameDecoder huffmanGroups;
    private HuffmanTable[][] huffmanTables;
    private int width;
    private int height;
    private int histogramBits;
    private int tileBits;

    public LosslessDecoderState(BitReader reader) {
        this.reader = reader;
    }

    public int[] getCodeLengths() {
        return codeLengths;
    }

    public void setCodeLengths(int[] codeLengths) {
        this.codeLengths = codeLengths;
    }

    public int getColorCacheBits() {
        return colorCacheBits;
    }

    public void setColorCacheBits(int colorCacheBits) {
        this.colorCacheBits = colorCacheBits;
    }

    public final FrameDecoder getHuffmanGroups() {
        return huffmanGroups;
    }

    public final void setHuffmanGroups(FrameDecoder huffmanGroups) {
        this.huffmanGroups = huffmanGroups;
    }

    public HuffmanTable[][] getHuffmanTables() {
        return huffmanTables;
    }

    public void setHuffmanTables(HuffmanTable[][] huffmanTables) {
        this.huffmanTables = huffmanTables;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHistogramBits() {
        return histogramBits;
    }

    public void setHistogramBits(int histogramBits) {
        this.histogramBits = histogramBits;
    }

    public int getTileBits() {
        return tileBits;
    }

    public void setTileBits(int tileBits) {
        this.tileBits = tileBits;
    }

    /**
     * Forwards the sizes with a fixed third argument of 0; throws NullPointerException if
     * setHuffmanGroups was never called.
     */
    public void configureGroup(int sizeX, int sizeY) {
        this.huffmanGroups.configure(sizeX, sizeY, 0);
    }

    /**
     * Replaces any earlier grid with height rows of columns tables each, so height 2 and columns 3
     * give six tables sharing one reader. A height of 0 yields an empty grid, and a negative
     * height or column count throws NegativeArraySizeException.
     */
    public void allocateTables(int columns) {
        huffmanTables = new HuffmanTable[height][];
        for (int row = 0; row < height; row++) {
            huffmanTables[row] = new HuffmanTable[columns];
            for (int col = 0; col < columns; col++) {
                huffmanTables[row][col] = new HuffmanTable(reader);
            }
        }
    }
}
