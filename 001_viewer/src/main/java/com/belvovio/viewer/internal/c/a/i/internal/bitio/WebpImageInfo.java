package com.belvovio.viewer.internal.c.a.i.internal.bitio;

/**
 * What a WebP container says about the data a lossless decoder reads. For an alpha plane (alpha
 * set, reserved clear) the lossless data has no header of its own and takes the frame size;
 * partitionFlags is then the alpha compression (0 raw, 1 lossless) and bitDepthFlags the filter
 * (0 none, 1 horizontal, 2 vertical, 3 gradient).
 */
public class WebpImageInfo {
    private boolean alpha;
    private boolean reserved;
    private int frameX;
    private int frameY;
    private int partitionFlags;
    private int bitDepthFlags;

    public boolean isAlpha() {
        return alpha;
    }

    public void setAlpha(boolean alpha) {
        this.alpha = alpha;
    }

    public boolean isReserved() {
        return reserved;
    }

    public void setReserved(boolean reserved) {
        this.reserved = reserved;
    }

    public int getFrameX() {
        return frameX;
    }

    public int getFrameY() {
        return frameY;
    }

    public void setFrameSize(int frameX, int frameY) {
        this.frameX = frameX;
        this.frameY = frameY;
    }

    public int getPartitionFlags() {
        return partitionFlags;
    }

    public void setPartitionFlags(int partitionFlags) {
        this.partitionFlags = partitionFlags;
    }

    public int getBitDepthFlags() {
        return bitDepthFlags;
    }

    public void setBitDepthFlags(int bitDepthFlags) {
        this.bitDepthFlags = bitDepthFlags;
    }
}
