/*
 * Mutable region record grouping header values, a BoundsRecord and an array of RleBlock scans
 * built from IntSizeRecord runs; each setter stores its value as given, and the bounds object and
 * arrays by reference.
 */
package com.belvovio.viewer.internal.c.a.s.c.records4;

import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;

/**
 * A region object: header fields, bounding rectangle (palette) and scans (blocks).
 */
public class RleImage extends MetaObject {
    /**
     * Signature, planes, bit count, flags and palette size are shorts, so a stored value above
     * 32767 reads back negative unless masked with 0xFFFF; 0x8000, for example, reads as -32768.
     */
    private short signature;
    private short planes;
    /**
     * An int, so the size is not limited to 16 bits like the short fields around it.
     */
    private int imageSize;
    private short bitCount;
    private short flags;
    private short paletteSize;
    private BoundsRecord palette;
    /**
     * Kept by reference; nothing checks the number of blocks against the header fields or the
     * bounds.
     */
    private RleBlock[] blocks;

    public short getSignature() {
        return signature;
    }

    public void setSignature(short signature) {
        this.signature = signature;
    }

    public short getPlanes() {
        return planes;
    }

    public void setPlanes(short planes) {
        this.planes = planes;
    }

    public int getImageSize() {
        return imageSize;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public short getBitCount() {
        return bitCount;
    }

    public void setBitCount(short bitCount) {
        this.bitCount = bitCount;
    }

    public short getFlags() {
        return flags;
    }

    public void setFlags(short flags) {
        this.flags = flags;
    }

    public short getPaletteSize() {
        return paletteSize;
    }

    public void setPaletteSize(short paletteSize) {
        this.paletteSize = paletteSize;
    }

    public BoundsRecord getPalette() {
        return palette;
    }

    public void setPalette(BoundsRecord palette) {
        this.palette = palette;
    }

    public RleBlock[] getBlocks() {
        return blocks;
    }

    public void setBlocks(RleBlock[] blocks) {
        this.blocks = blocks;
    }
}
