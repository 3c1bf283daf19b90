package com.belvovio.viewer.internal.c.a.pd.internal.imaging4;

/**
 * A locked region of a bitmap: 4 bytes per pixel in B, G, R, A order, rows of stride bytes.
 * {@link #getPixelData()} is the buffer that {@code Marshal} copies from and to.
 */
public final class BitmapData2 {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final boolean writable;
    private final byte[] pixelData;

    public BitmapData2(int x, int y, int width, int height, boolean writable, byte[] pixelData) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.writable = writable;
        this.pixelData = pixelData;
    }

    public int getStride() {
        return width * 4;
    }

    public byte[] getPixelData() {
        return pixelData;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isWritable() {
        return writable;
    }
}
